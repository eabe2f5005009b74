package tabsync;

/**
 * What the tab/list sync is doing: Initial (nothing yet), None (the list moves on its own and the
 * tabs follow it) or Target (a tab asked the list to scroll to this item index).
 */
public abstract class SelectionState {

    public static final class Initial extends SelectionState {
        public static final Initial INSTANCE = new Initial();
    }

    public static final class None extends SelectionState {
        public static final None INSTANCE = new None();
    }

    public static final class Target extends SelectionState {
        public final int index;

        public Target(int index) {
            this.index = index;
        }
    }
}
