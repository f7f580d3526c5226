/*
 * Draws a mesh-based makeup layer on each detected face, using the shader, UV coordinates and
 * triangle indices from the first entry of a makeup uniform description. The constructor copies
 * the UVs into a native-order float buffer. initUniforms, which the draw depends on, loads the
 * listed textures into slots and builds the extra uniform entries, keeping "uniAlpha" aside as the
 * base alpha. drawWithTexture sets alpha to that base times strength, binds the input and slot
 * textures, and issues one indexed draw per face. All faces share the UV and index buffers, but
 * each uses its own point buffer.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.common.BitmapUtils;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.utils.PathUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FaceCommonFilter extends FaceMakeupFilter {

	private static final String TAG = "FaceCommonFilter";

	private int alphaLocation = -1;

	public FaceCommonFilter(int type, int level, String path, MakeupUniform fallbackUniform) {
		super(type, level, path + "/" + fallbackUniform.name, fallbackUniform.entries[0].shader.vertexShaderPath, fallbackUniform.entries[0].shader.fragmentShaderPath,
				fallbackUniform.entries[0].indexData, fallbackUniform.faceCount);
		this.faceCount = fallbackUniform.faceCount;
		this.fallbackUniform = fallbackUniform.entries[0].shader;
		// The buffer holds 4 bytes per float. An existing buffer is reused only when its capacity
		// equals the UV count.
		if (floatBuffer == null || floatBuffer.capacity() != fallbackUniform.entries[0].vertexData.length) {
			floatBuffer = ByteBuffer.allocateDirect(fallbackUniform.entries[0].vertexData.length * 4)
					.order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		// clear() sets position 0 and limit to capacity before the UVs are copied in.
		floatBuffer.clear();
		floatBuffer.put(fallbackUniform.entries[0].vertexData);
	}

	@Override
	public void initUniforms() {
		super.initUniforms();

		MakeupUniform.MakeUpTexture[] textures = fallbackUniform.textures;
		if (textures != null && textures.length > 0) {
			// Slot i goes to texture unit i + 1 at draw time, because unit 0 holds the input
			// image.
			this.textureSlots = new TextureSlot[textures.length];
			for (int i = 0; i < textures.length; i++) {
				TextureSlot textureSlot = new TextureSlot();
				MakeupUniform.MakeUpTexture tex = textures[i];
				textureSlot.location = GLES20.glGetUniformLocation(program, tex.name);
				Bitmap bitmap = null;
				// With a resource loader, only the file name part of the path is used to find the
				// bitmap.
				if (resourceLoader != null) {
					bitmap = resourceLoader.loadBitmapForName(PathUtils.getFileName(tex.path));
				} else {
					bitmap = BitmapUtils.loadBitmap(tex.path);
				}
				if (bitmap != null) {
					// Without a bitmap, the slot keeps its default id, which is still bound at
					// draw time.
					textureSlot.id = OpenGlUtils.loadTexture(bitmap, -1);
				}
				this.textureSlots[i] = textureSlot;
			}
		}
		MakeupUniform.ValueSpec[] specs = fallbackUniform.specs;
		if (specs != null && specs.length > 0) {
			// A uniAlpha spec is set aside and does not count as an entry. With no other spec, no
			// entry array is made here.
			int specCount = 0;
			for (MakeupUniform.ValueSpec s : specs) {
				if (!"uniAlpha".equals(s.name)) {
					++specCount;
				}
			}
			if (specCount > 0) {
				uniformValues = new UniformEntry[specCount];
			}
			// Example: specs [color, uniAlpha, gloss] give an array of 2, with color at entry 0
			// and gloss at entry 1, and uniAlpha setting mAlpha.
			for (int valueIndex = 0, specIndex = 0; specIndex < specs.length; ++specIndex) {
				MakeupUniform.ValueSpec spec = specs[specIndex];
				if ("uniAlpha".equals(spec.name)) {
					// The first value of the uniAlpha spec is cast to Float, so it must hold a
					// Float.
					mAlpha = (Float) spec.values[0];
				} else if (uniformValues != null && uniformValues.length > valueIndex) {
					UniformEntry entry = new UniformEntry(spec);
					entry.location = GLES20.glGetUniformLocation(program, spec.name);
					uniformValues[valueIndex++] = entry;
				}
			}
		}
		alphaLocation = GLES20.glGetUniformLocation(program, "uniAlpha");
	}

	@Override
	protected void drawWithTexture(int textureId) {
		super.drawWithTexture(textureId);
		// No face data or no index data means there is nothing to draw.
		if (faceData == null || faceData.faceCount <= 0 || indexBuffer == null) {
			return;
		}
		// If the shader lacks any of these uniforms, the overlay is skipped for the whole frame.
		if (makeupFragmentLocation < 0 || makeupVertexLocation < 0 || alphaLocation < 0) {
			return;
		}
		GLES20.glUniform1i(makeupVertexLocation, 0);
		GLES20.glUniform1i(makeupFragmentLocation, 0);
		// Example: a spec alpha of 0.8 at strength 0.5 sends 0.4.
		GLES20.glUniform1f(alphaLocation, mAlpha * strength);

		// 处理已经设定的参数
		if (uniformValues != null && uniformValues.length > 0) {
			for (int i = 0; i < uniformValues.length; ++i) {
				uniformValues[i].applyUniform();
			}
		}

		if (textureId != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			OpenGlUtils.bindTexture(getTarget(), textureId);
			GLES20.glUniform1i(textureLocation, 0);
		}

		// 绑定 textureSlots 中的纹理
		if (textureSlots != null && textureSlots.length > 0) {
			for (int i = 0; i < textureSlots.length; i++) {
				TextureSlot textureSlot = textureSlots[i];
				GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
				OpenGlUtils.bindTexture(getTarget(), textureSlot.id);
				GLES20.glUniform1i(textureSlot.location, i + 1);
			}
		}
		// Faces beyond the count the buffers were built for are not drawn.
		int count = Math.min(faceData.faceCount, faceCount);
		for (int faceIndex = 0; faceIndex < count; ++faceIndex) {
			// Each face's landmark positions come from its own point buffer; the UVs and indices
			// are shared by every face.
			pointBuffers[faceIndex].position(0);
			GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, pointBuffers[faceIndex]);
			GLES20.glEnableVertexAttribArray(positionLocation);

			floatBuffer.position(0);
			GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, floatBuffer);
			GLES20.glEnableVertexAttribArray(uvLocation);

			indexBuffer.position(0);
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
		}
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glDisableVertexAttribArray(uvLocation);
	}
}
