/*
 * Checks the user-agent text. One test builds the publisher through the component runtime with one
 * injected version and then registers another on the shared registrar. The other builds publishers
 * directly over a fresh registrar to show how empty parts join.
 */
package b.a.b.k;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentTest {

	@Test
	public void componentMakesThePublisherOfInjectedThenRegisteredVersions() {
		LibraryVersion injected = new LibraryVersion("fire-core", "20.4.0");
		ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
				.addComponent(Component.intoSet(injected, LibraryVersion.class))
				.addComponent(DefaultUserAgentPublisher.component()).build();
		UserAgentPublisher publisher = container.get(UserAgentPublisher.class);
		// The registration comes after the publisher is built and still shows up, because
		// getUserAgent reads the registrar on every call; it stays in the shared instance for the
		// rest of the run.
		GlobalLibraryVersionRegistrar.getInstance().registerVersion(new LibraryVersion("exam-app", "1.0"));
		assertEquals("fire-core/20.4.0 exam-app/1.0", publisher.getUserAgent());
	}

	@Test
	public void emptyPartsAddNoSeparator() {
		GlobalLibraryVersionRegistrar registry = new GlobalLibraryVersionRegistrar();
		Set<LibraryVersion> none = Collections.emptySet();
		assertEquals("", new DefaultUserAgentPublisher(none, registry).getUserAgent());
		Set<LibraryVersion> two = new LinkedHashSet<>(
				Arrays.asList(new LibraryVersion("a", "1"), new LibraryVersion("b", "2")));
		assertEquals("a/1 b/2", new DefaultUserAgentPublisher(two, registry).getUserAgent());
		registry.registerVersion(new LibraryVersion("c", "3"));
		// With no injected versions the join still puts one space before the registered part, so
		// the result is " c/3".
		assertEquals(" c/3", new DefaultUserAgentPublisher(none, registry).getUserAgent());
	}
}
