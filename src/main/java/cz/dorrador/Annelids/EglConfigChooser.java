/*
 * Picks an EGL framebuffer configuration for a GLSurfaceView that renders with OpenGL ES 2.
 * chooseConfig asks EGL for every config meeting a minimum spec, and buildConfigs reads each
 * config's color, depth and stencil sizes into EglConfigInfo records through getConfigAttrib. A
 * series of looser and looser preference passes then takes the first record that matches. A failed
 * query or an empty result ends in an IllegalArgumentException.
 */
package cz.dorrador.Annelids;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	/**
	 * Reads one attribute of a config. It returns -1 when EGL reports failure or throws
	 * IllegalArgumentException, so later checks such as == 8 or >= 16 simply fail for that config.
	 */
	int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
			int attribute) {
		int[] value = new int[1];
		try {
			return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0]
					: -1;
		} catch (IllegalArgumentException e) {
		}

		return -1;
	}

	EglConfigInfo[] buildConfigs(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs) {
		// One record per config, in the order EGL returned them, so every pass below favours EGL's
		// own ordering.
		final EglConfigInfo[] result = new EglConfigInfo[configs.length];
		for (int i = 0; i < configs.length; i++) {
			EglConfigInfo info = new EglConfigInfo(this);
			info.config = configs[i];
			info.redSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_RED_SIZE);
			info.greenSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_GREEN_SIZE);
			info.blueSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_BLUE_SIZE);
			info.alphaSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_ALPHA_SIZE);
			info.depthSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_DEPTH_SIZE);
			info.stencilSize = getConfigAttrib(egl, display, configs[i],
					EGL10.EGL_STENCIL_SIZE);
			result[i] = info;
		}

		return result;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// Minimum request: RGB 565, at least 16-bit depth, a window surface and ES 2 rendering.
		// Stencil 0 is only a minimum, so configs that have a stencil buffer still match. The list
		// ends with EGL_NONE.
		int[] configSpec = new int[] { EGL10.EGL_RED_SIZE, 5,
				EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_STENCIL_SIZE, 0,
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
				EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL10.EGL_NONE };

		int[] num_config = new int[1];
		// The first call passes a null array and only counts matches into num_config. The second
		// call fills an array of exactly that size.
		if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config)) {
			throw new IllegalArgumentException("eglChooseConfig failed when counting");
		}

		int numConfigs = num_config[0];
		if (numConfigs <= 0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs,
		                num_config)) {
			throw new IllegalArgumentException("eglChooseConfig failed when retrieving");
		}

		EglConfigInfo[] configInfo = buildConfigs(egl, display, configs);
		EglConfigInfo chosenConfig = null;

		// Pass 1: opaque RGB 888, depth of exactly 16 and at least 8 stencil bits.
		for (int i = 0; i < configInfo.length; i++) {
			EglConfigInfo info = configInfo[i];
			if (info.redSize == 8 && info.greenSize == 8 && info.blueSize == 8
			                && info.alphaSize == 0 && info.stencilSize >= 8
			                && info.depthSize == 16) {
				chosenConfig = info;
				break;
			}
		}

		// Pass 2: like pass 1, but with a depth buffer deeper than 16.
		if (chosenConfig == null) {
			for (int i = 0; i < configInfo.length; i++) {
				EglConfigInfo info = configInfo[i];
				if (info.redSize == 8 && info.greenSize == 8
				                && info.blueSize == 8 && info.alphaSize == 0
				                && info.stencilSize >= 8 && info.depthSize > 16) {
					chosenConfig = info;
					break;
				}
			}
		}

		// Pass 3: opaque RGB 888 with depth >= 16 and any stencil.
		if (chosenConfig == null) {
			for (int i = 0; i < configInfo.length; i++) {
				EglConfigInfo info = configInfo[i];
				if (info.redSize == 8 && info.greenSize == 8
				                && info.blueSize == 8 && info.alphaSize == 0
				                && info.depthSize >= 16) {
					chosenConfig = info;
					break;
				}
			}
		}

		// Pass 4: RGBA 8888 with stencil >= 8 and depth >= 16.
		if (chosenConfig == null) {
			for (int i = 0; i < configInfo.length; i++) {
				EglConfigInfo info = configInfo[i];
				if (info.redSize == 8 && info.greenSize == 8
				                && info.blueSize == 8 && info.alphaSize == 8
				                && info.stencilSize >= 8 && info.depthSize >= 16) {
					chosenConfig = info;
					break;
				}
			}
		}

		// Pass 5: any color of at least 565 with stencil >= 8. For example, a 5/6/5 config with
		// depth 24 and stencil 8 is taken here when no 888 config exists.
		if (chosenConfig == null) {
			for (int i = 0; i < configInfo.length; i++) {
				EglConfigInfo info = configInfo[i];
				if (info.redSize >= 5 && info.greenSize >= 6
				                && info.blueSize >= 5 && info.depthSize >= 16
				                && info.stencilSize >= 8) {
					chosenConfig = info;
					break;
				}
			}
		}

		// Pass 6: the same as pass 5 without the stencil requirement.
		if (chosenConfig == null) {
			for (int i = 0; i < configInfo.length; i++) {
				EglConfigInfo info = configInfo[i];
				if (info.redSize >= 5 && info.greenSize >= 6
				                && info.blueSize >= 5 && info.depthSize >= 16) {
					chosenConfig = info;
					break;
				}
			}
		}

		// Last resort: the first config EGL returned, whatever its sizes.
		if (chosenConfig == null && configInfo.length > 0) {
			chosenConfig = configInfo[0];
		}

		if (chosenConfig == null) {
			throw new IllegalArgumentException("Failed to find a valid EGL config");
		}

		return chosenConfig.config;
	}
}
