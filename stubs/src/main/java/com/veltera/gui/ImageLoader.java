/* Stand-in for the host COBOL runtime: a loader of icon files. */
package com.veltera.gui;

import java.awt.Image;
import java.io.File;
import java.util.List;

/** Reads every image of an icon file. */
public interface ImageLoader {

	/** The images in f, or null when it cannot be read. */
	List<Image> loadIcons(File f);
}
