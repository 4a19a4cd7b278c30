/*
 * Turns a click into a navigation request: the variant chosen at construction picks whether the
 * child's edit screen or detail screen is built, and that screen object is handed to the stored
 * one-argument function.
 */
package app.childprofile2;

public final class ClickAction implements xw.Function0 {
    public final int colors;
    public final xw.Function1 shape;
    public final app.catalog.Child colorScheme;

    public ClickAction(xw.Function1 shape, app.catalog.Child colorScheme, int variant) {
        this.colors = variant;
        this.shape = shape;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke() {
        // colors holds the variant, and only 0 builds ChildEditScreen; any other value, such as 1
        // or -1, falls through to the detail screen.
        switch(this.colors) {
            case 0: {
                app.children.ChildEditScreen editScreen = new app.children.ChildEditScreen(this.colorScheme.id);
                this.shape.invoke(editScreen);
                break;
            }
            default: {
                app.children.ChildDetailScreen detailScreen = new app.children.ChildDetailScreen(this.colorScheme.id);
                this.shape.invoke(detailScreen);
                break;
            }
        }

        return iw.Unit.INSTANCE;
    }
}
