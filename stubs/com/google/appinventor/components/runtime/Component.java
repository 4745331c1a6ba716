// Stand-in written for this project: the component runtime's component type.
package com.google.appinventor.components.runtime;

/** What components and forms are. */
public interface Component {
}
