package app.video.effects.filter;

import media.render.pipeline.core.BaseFilter;

/**
 * Stand-in for the transcoding engine's input filter (not on Maven Central): the pass-through
 * filter that starts the chain.
 */
public class DefaultFilter extends BaseFilter {
}
