/*
 * Integer resource tables for the RecyclerView library: attribute, dimension and id constants,
 * plus a styleable array and the index of each attribute within it. Nested holder classes group
 * the constants by kind. Like the outer class, each has a private constructor, so none can be
 * instantiated from outside.
 */
package androidx.recyclerview;

public final class R_2 {
    private R_2() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969155;
        public static final int fastScrollHorizontalThumbDrawable = 2130969156;
        public static final int fastScrollHorizontalTrackDrawable = 2130969157;
        public static final int fastScrollVerticalThumbDrawable = 2130969158;
        public static final int fastScrollVerticalTrackDrawable = 2130969159;
        public static final int layoutManager = 2130969329;
        /**
         * Assigned in the static block rather than inline, so this is not a compile-time constant.
         * Code that reads it loads it from the class at run time instead of inlining it.
         */
        public static final int recyclerViewStyle;
        public static final int reverseLayout = 2130969706;
        public static final int spanCount = 2130969791;
        public static final int stackFromEnd = 2130969807;

        static {
            recyclerViewStyle = 2130969697;
        }

        private attr() {
        }
    }

    public static final class dimen {
        /**
         * These three are likewise set in the static block, unlike the item-touch-helper values
         * below.
         */
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165477;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165478;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165479;

        static {
            fastscroll_default_thickness = 2131165425;
            fastscroll_margin = 2131165426;
            fastscroll_minimum_range = 2131165427;
        }

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362477;

        private id() {
        }
    }

    public static final class styleable {
        /**
         * Each index names a position in the RecyclerView array, not a resource id.
         */
        public static final int RecyclerView_android_clipToPadding;
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
        /**
         * Positions 0 to 2 are the ones named by the three android_ indices, and positions 3 to 11
         * repeat the attr values in the same order. For example, RecyclerView_spanCount is 10, and
         * element 10 is 2130969791, equal to attr.spanCount.
         */
        public static final int[] RecyclerView;

        static {
            RecyclerView_android_clipToPadding = 1;
            RecyclerView_android_descendantFocusability = 2;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 3;
            RecyclerView_fastScrollHorizontalThumbDrawable = 4;
            RecyclerView_fastScrollHorizontalTrackDrawable = 5;
            RecyclerView_fastScrollVerticalThumbDrawable = 6;
            RecyclerView_fastScrollVerticalTrackDrawable = 7;
            RecyclerView_layoutManager = 8;
            RecyclerView_reverseLayout = 9;
            RecyclerView_spanCount = 10;
            RecyclerView_stackFromEnd = 11;
            // The values ascend. Reordering entries without renumbering the index constants above
            // would make each index read a different attribute.
            RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969329, 2130969706, 2130969791, 2130969807};
        }

        private styleable() {
        }
    }
}
