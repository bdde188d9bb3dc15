/* Stand-in for the host COBOL runtime: an image loaded on the GUI client, kept in UserHandles. */
package com.veltera.rts;

/** An image known to the GUI client by its id; the runtime makes them, nothing here does. */
public interface FileImage {
	int getImageId();
}
