/*
 * Draws a lip makeup mesh on each detected face, in the same way as the common face filter. It
 * also tells the shader, per face, whether the mouth is open and whether to show teeth. Openness
 * comes from comparing three landmark distances. Each face slot keeps a history of these distances
 * that is ten frames long, and once the history is full the judgement uses smoothed values. The
 * constructor sets up that history, initUniforms reads the openTeeth and uniAlpha settings from
 * the specs, and drawWithTexture computes the flags before its per-face draw loop.
 */
package com.lemon.faceu.openglfilter.gpuimage.makeup;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.lemon.faceu.openglfilter.common.BitmapUtils;
import com.lemon.faceu.openglfilter.gpuimage.draw.OpenGlUtils;
import com.lm.components.utils.PathUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.LinkedList;

public class FaceLipsFilter extends FaceMakeupFilter {

	private static final String TAG = "FaceLipsFilter";

	private static final int LIP_POINT_A = 44;
	private static final int LIP_POINT_B = 26;
	/**
	 * The number of past frames whose distances are kept per face slot for smoothing.
	 */
	private static final int HISTORY_LENGTH = 10;

	private int openTeethLocation = -1;
	private int openMouthLocation = -1;
	
	private int alphaLocation = -1;

	/**
	 * Teeth value sent only while the mouth is judged open; taken from the openTeeth spec and 1 by
	 * default.
	 */
	private int openTeethValue = 1;

	/**
	 * Indexed [face slot][0 = AB, 1 = CC, 2 = AA], with the oldest entry first.
	 */
	private LinkedList<Float>[][] distanceHistory = null;

	public FaceLipsFilter(int type, int level, String path, MakeupUniform fallbackUniform) {
		super(type, level, path + "/" + fallbackUniform.name, fallbackUniform.entries[0].shader.vertexShaderPath, fallbackUniform.entries[0].shader.fragmentShaderPath,
				fallbackUniform.entries[0].indexData, fallbackUniform.faceCount);
		this.faceCount = fallbackUniform.faceCount;
		this.fallbackUniform = fallbackUniform.entries[0].shader;
		if (floatBuffer == null || floatBuffer.capacity() != fallbackUniform.entries[0].vertexData.length) {
			floatBuffer = ByteBuffer.allocateDirect(fallbackUniform.entries[0].vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
		floatBuffer.clear();
		floatBuffer.put(fallbackUniform.entries[0].vertexData);
		// History is kept per face slot index, so a different face in the same slot continues that
		// slot's history.
		distanceHistory = new LinkedList[faceCount][3];
		for (int faceIndex = 0; faceIndex < faceCount; ++faceIndex) {
			distanceHistory[faceIndex][0] = new LinkedList<Float>();
			distanceHistory[faceIndex][1] = new LinkedList<Float>();
			distanceHistory[faceIndex][2] = new LinkedList<Float>();
		}
	}

	@Override
	public void initUniforms() {
		super.initUniforms();
		MakeupUniform.MakeUpTexture[] textures = fallbackUniform.textures;
		if (textures != null && textures.length > 0) {
			this.textureSlots = new TextureSlot[textures.length];
			for (int i = 0; i < textures.length; i++) {
				TextureSlot textureSlot = new TextureSlot();
				MakeupUniform.MakeUpTexture tex = textures[i];
				textureSlot.location = GLES20.glGetUniformLocation(program, tex.name);
				Bitmap bitmap = null;
				if (resourceLoader != null) {
					bitmap = resourceLoader.loadBitmapForName(PathUtils.getFileName(tex.path));
				} else {
					bitmap = BitmapUtils.loadBitmap(tex.path);
				}
				if (bitmap != null) {
					textureSlot.id = OpenGlUtils.loadTexture(bitmap, -1);
				}
				this.textureSlots[i] = textureSlot;
			}
		}
		MakeupUniform.ValueSpec[] specs = fallbackUniform.specs;
		if (specs != null && specs.length > 0) {
			// Three names are set aside (openMouth, openTeeth, uniAlpha) and do not count as
			// entries.
			int specCount = 0;
			for (MakeupUniform.ValueSpec s : specs) {
				if (!"openMouth".equals(s.name) && !"openTeeth".equals(s.name) && !"uniAlpha".equals(s.name)) {
					++specCount;
				}
			}
			if (specCount > 0) {
				uniformValues = new UniformEntry[specCount];
			}
			for (int valueIndex = 0, specIndex = 0; specIndex < specs.length; ++specIndex) {
				MakeupUniform.ValueSpec spec = specs[specIndex];
				if ("openMouth".equals(spec.name)) {
					// just ignore it
				} else if ("openTeeth".equals(spec.name)) {
					// The first openTeeth value is cast to Integer; the uniAlpha value below is
					// cast to Float.
					openTeethValue = (Integer) spec.values[0];
				} else if ("uniAlpha".equals(spec.name)) {
					mAlpha = (Float) spec.values[0];
				} else if (uniformValues != null && uniformValues.length > valueIndex) {
					UniformEntry entry = new UniformEntry(spec);
					entry.location = GLES20.glGetUniformLocation(program, spec.name);
					uniformValues[valueIndex++] = entry;
				}
			}
		}
		openTeethLocation = GLES20.glGetUniformLocation(program, "openTeeth");
		openMouthLocation = GLES20.glGetUniformLocation(program, "openMouth");
		alphaLocation = GLES20.glGetUniformLocation(program, "uniAlpha");
	}

	@Override
	protected void drawWithTexture(int textureId) {
		super.drawWithTexture(textureId);
		if (faceData == null || faceData.faceCount <= 0 || indexBuffer == null) {
			return;
		}
		// The openMouth and openTeeth uniforms are required as well, so a shader missing them
		// draws nothing here.
		if (makeupFragmentLocation < 0 || makeupVertexLocation < 0 || openTeethLocation < 0 || openMouthLocation < 0 || alphaLocation < 0) {
			return;
		}
		GLES20.glUniform1i(makeupVertexLocation, 0);
		GLES20.glUniform1i(makeupFragmentLocation, 0);

		// 处理已经设定的参数
		if (uniformValues != null && uniformValues.length > 0) {
			for (int i = 0; i < uniformValues.length; ++i) {
				uniformValues[i].applyUniform();
			}
		}
		GLES20.glUniform1f(alphaLocation, mAlpha * strength);
		// Computed before the loop, so each face's flag is set once per draw and the history grows
		// by one entry per face per frame.
		boolean[] openFlags = computeOpenMouthFlags();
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
		int count = Math.min(faceData.faceCount, faceCount);
		for (int faceIndex = 0; faceIndex < count; ++faceIndex) {
			// A closed mouth sends 0 for teeth whatever the configured value.
			if (openFlags[faceIndex]) {
				GLES20.glUniform1i(openMouthLocation, 1);
				GLES20.glUniform1i(openTeethLocation, openTeethValue);
			} else {
				GLES20.glUniform1i(openMouthLocation, 0);
				GLES20.glUniform1i(openTeethLocation, 0);
			}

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

	/**
	 * Returns one flag per face that will be drawn, in the same order as the draw loop.
	 */
	private boolean[] computeOpenMouthFlags() {
		int count = Math.min(faceData.faceCount, faceCount);
		boolean[] openFlags = new boolean[count];
		for (int i = 0; i < count; ++i) {
			// Distances use landmark coordinates divided by the scale factors; see getPointX and
			// getPointY.
			float currAB = (float) distance(getPointX(i, 209), getPointY(i, 209), getPointX(i, 225), getPointY(i, 225));
			float currCC = (float) distance(getPointX(i, 209), getPointY(i, 209), getPointX(i, 192), getPointY(i, 192));
			float currAA = (float) distance(getPointX(i, 225), getPointY(i, 225), getPointX(i, 240), getPointY(i, 240));
			// Example: with AA = 30 and CC = 24 the limits are 20 and 18, so AB = 19 counts as
			// open by the second test.
			boolean isOpen = (currAB > 2.0f * currAA / 3.0f) || (currAB > 3.0f * currCC / 4.0f);

			distanceHistory[i][0].offerLast(currAB);
			distanceHistory[i][1].offerLast(currCC);
			distanceHistory[i][2].offerLast(currAA);

			// The three lists grow together. The 11th push trims them back to 10 and switches to
			// smoothed values, so the first 10 frames use raw distances.
			if (distanceHistory[i][0].size() > HISTORY_LENGTH) {
				distanceHistory[i][0].pollFirst();
				distanceHistory[i][1].pollFirst();
				distanceHistory[i][2].pollFirst();

				float avgCC = sumOf(distanceHistory[i][1].iterator()) / distanceHistory[i][1].size();
				float avgAA = sumOf(distanceHistory[i][2].iterator()) / distanceHistory[i][2].size();
				float weightedAB = weightedSum(distanceHistory[i][0].iterator());
				// 权重 0, 1, 2, ... 之和
				int weightTotal = 0;
				for (int k = 0; k < distanceHistory[i][0].size(); ++k) {
					weightTotal += k;
				}
				// With 10 entries the weights 0 through 9 sum to 45. The newest AB counts 9 times,
				// and the oldest does not count at all.
				float avgAB = weightedAB / weightTotal;
				isOpen = (avgAB > 2.0f * avgAA / 3.0f) || (avgAB > 3.0f * avgCC / 4.0f);
			}
			openFlags[i] = isOpen;
		}
		return openFlags;
	}
	
	private float getPointX(int faceIndex, int index) {
		// Points are stored as interleaved x, y pairs, so landmark n has x at 2n and y at 2n + 1.
		return pointData[faceIndex][index * 2] / scaleX;
	}

	private float getPointY(int faceIndex, int index) {
		return pointData[faceIndex][index * 2 + 1] / scaleY;
	}

	private float sumOf(Iterator<Float> it) {
		float sum = 0.0f;
		while (it.hasNext()) {
			sum += it.next().floatValue();
		}
		return sum;
	}

	/**
	 * Multiplies each value by its position from the start, from 0 upward, so later values weigh
	 * more.
	 */
	private float weightedSum(Iterator<Float> it) {
		float sum = 0.0f;
		int index = 0;
		while (it.hasNext()) {
			sum += it.next().floatValue() * index;
			++index;
		}
		return sum;
	}
}
