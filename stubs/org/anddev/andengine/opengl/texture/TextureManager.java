/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Keeps the textures it is given.
 */
public class TextureManager {
	private final LinkedHashSet<Texture> mTextures = new LinkedHashSet<Texture>();

	public void loadTexture(final Texture pTexture) {
		mTextures.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		Collections.addAll(mTextures, pTextures);
	}
}
