/* Stand-in for the host COBOL runtime: an image loaded on the GUI client, kept in UserHandles. */
package com.veltera.rts;

/** An image known to the GUI client by its id. */
public class FileImage {
	private final int imageId;

	public FileImage(int imageId) {
		this.imageId = imageId;
	}

	public int getImageId() {
		return imageId;
	}
}
