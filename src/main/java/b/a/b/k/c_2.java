package b.a.b.k;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Implementation of a {@link h}. */
public class c_2 implements h {
  private final String a;
  private final d_2 b_4;

  c_2(
      Set<f> libraryVersions, d_2 heartBeatInfo) {
    // The string for the injected set is built once here; only the d_2 part is rebuilt on each
    // call to a().
    this.a = d(libraryVersions);
    this.b_4 = heartBeatInfo;
  }

  public static Component<h> b() {
    Component.Builder<h> builder =
        Component.builder(h.class);
    builder.add(Dependency.setOf(f.class));
    builder.factory(b_2.b());
    return builder.build();
  }

  /**
   * Concats multiple {@link f} to string with the format of "{@code
   * libraryName1/version1 libraryName2/version2}".
   */
  private static String d(Set<f> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<f> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
      f libraryVersion = iterator.next();
      String name = libraryVersion.b();
      String version = libraryVersion.c();
      builder.append(name).append('/').append(version);
      // The separator goes only between entries, so there is no trailing space; an empty set gives
      // an empty string.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String a() {
    // append the registered versions only when there are any
    if (b_4.b().isEmpty()) {
      // If the injected set was empty as well, this is an empty string.
      return a;
    } else {
      return a + " " + d(b_4.b());
    }
  }
}
