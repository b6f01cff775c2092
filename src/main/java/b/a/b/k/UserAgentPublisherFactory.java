/*
 * Builds a DefaultUserAgentPublisher for the component framework. It hands the publisher the
 * container's set of LibraryVersion components and the process-wide registrar, and one stateless
 * instance serves every component built by DefaultUserAgentPublisher.component().
 */
package b.a.b.k;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {

  private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  private UserAgentPublisherFactory() {}

  /**
   * Returns the one shared instance; the factory keeps no state.
   */
  public static ComponentFactory<UserAgentPublisher> getInstance() {
    return INSTANCE;
  }

  @Override
  public UserAgentPublisher create(ComponentContainer componentContainer) {
    // setOf is read once, when the component is created, so later changes to the version set reach
    // the publisher only through the registrar.
    return new DefaultUserAgentPublisher(
        componentContainer.setOf(LibraryVersion.class),
        GlobalLibraryVersionRegistrar.getInstance());
  }
}
