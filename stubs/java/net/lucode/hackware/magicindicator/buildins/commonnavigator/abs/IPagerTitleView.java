// Stand-in for MagicIndicator's IPagerTitleView (library not served): a tab title told about
// selection, and while the pager scrolls how far it is entering (becoming current) or leaving.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent: 0 = fully current, 1 = fully left; leftToRight: the selection moves to higher indices. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent: 0 = not current, 1 = fully current; leftToRight as in onLeave. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
