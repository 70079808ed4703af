/*
 * Record of one EGL config and its queried channel, depth and stencil sizes, filled by
 * EglConfigChooser.buildConfigs; -1 marks an unreadable attribute.
 */
package cz.dorrador.Annelids;

import javax.microedition.khronos.egl.EGLConfig;

class EglConfigInfo {
	final EglConfigChooser chooser;

	EglConfigInfo(EglConfigChooser chooser) {
		this.chooser = chooser;
	}

	EGLConfig config;
	public int redSize;
	public int greenSize;
	public int blueSize;
	public int alphaSize;
	public int stencilSize;
	public int depthSize;
}
