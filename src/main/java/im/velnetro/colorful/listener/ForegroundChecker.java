package im.velnetro.colorful.listener;

/**
 * Answers whether the chat of a channel is open on screen.
 */
public interface ForegroundChecker {

	boolean isChatting(String cid);
}
