package b.a.b.k;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;

public class UserAgentTest {

	@Test
	public void componentMakesThePublisherOfInjectedThenRegisteredVersions() {
		ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
				.addComponent(Component.intoSet(new f("fire-core", "20.4.0"), f.class))
				.addComponent(c_2.b()).build();
		h publisher = container.get(h.class);
		d_2.a().c(new f("exam-app", "1.0"));
		assertEquals("fire-core/20.4.0 exam-app/1.0", publisher.a());
	}

	@Test
	public void emptyPartsAddNoSeparator() {
		d_2 registry = new d_2();
		assertEquals("", new c_2(Collections.<f>emptySet(), registry).a());
		assertEquals("a/1 b/2", new c_2(new LinkedHashSet<>(Arrays.asList(new f("a", "1"), new f("b", "2"))), registry).a());
		registry.c(new f("c", "3"));
		assertEquals(" c/3", new c_2(Collections.<f>emptySet(), registry).a());
	}
}
