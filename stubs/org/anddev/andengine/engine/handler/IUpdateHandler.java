/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
