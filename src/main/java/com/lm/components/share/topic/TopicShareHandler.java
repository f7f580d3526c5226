package com.lm.components.share.topic;

import com.lm.components.share.base.ShareHandler;

/**
 * A share target that titles shared links with the share's topic rather than its title.
 */
public interface TopicShareHandler extends ShareHandler {
}
