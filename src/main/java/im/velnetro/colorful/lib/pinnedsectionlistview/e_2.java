package im.velnetro.colorful.lib.pinnedsectionlistview;

/**
 * An adapter of a PinnedSectionListView: tells which of its items stay pinned at the top.
 */
public interface e_2 {

	boolean a(int position);
}
