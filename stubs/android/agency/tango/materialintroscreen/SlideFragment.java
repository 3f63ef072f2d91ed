// Stand-in for the intro-screen library's slide: a support-library fragment with its colours and
// whether the user may move on from it.
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

public abstract class SlideFragment extends Fragment {

    // Colour resource of the slide's background
    public abstract int backgroundColor();

    // Colour resource of the next and back controls
    public abstract int buttonsColor();

    public boolean canMoveFurther() {
        return true;
    }

    public String cantMoveFurtherErrorMessage() {
        return "You can't move further";
    }
}
