package com.lm.components.share.model;

/**
 * How a share is carried out; SDK: through the share channel's own SDK or app.
 */
public enum SharePlatform {
    SDK
}
