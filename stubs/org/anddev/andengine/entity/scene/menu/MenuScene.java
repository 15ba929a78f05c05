/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A menu shown as a child scene. The app declares one but never builds or shows it.
 */
public class MenuScene extends Scene {
	public MenuScene() {
		super(1);
	}

	/** Closes the menu; as none is ever shown here, there is nothing to close. */
	public void back() {
	}
}
