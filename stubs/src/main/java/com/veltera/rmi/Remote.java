/* Stand-in for the host COBOL runtime: marks an interface the runtime may call from afar. */
package com.veltera.rmi;

/** Marker; nothing here goes over a network. */
public interface Remote {
}
