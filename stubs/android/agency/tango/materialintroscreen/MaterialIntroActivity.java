// Stand-in for the intro-screen library's activity: shows the added slides one at a time in their
// colours, with back and next controls; next stays on a slide that can't be left, and next on the
// last slide calls onFinish().
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class MaterialIntroActivity extends AppCompatActivity {

    private final ArrayList<SlideFragment> slides = new ArrayList<SlideFragment>();
    private int position;
    private FrameLayout slideFrame;
    private Button backButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slideFrame = new FrameLayout(this);
        slideFrame.setId(View.generateViewId());
        backButton = new Button(this);
        backButton.setText("Back");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > 0) {
                    showSlide(position - 1);
                }
            }
        });
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlideFragment slide = slides.get(position);
                if (!slide.canMoveFurther()) {
                    Toast.makeText(MaterialIntroActivity.this, slide.cantMoveFurtherErrorMessage(),
                            Toast.LENGTH_SHORT).show();
                } else if (position == slides.size() - 1) {
                    onFinish();
                } else {
                    showSlide(position + 1);
                }
            }
        });
        int wrap = LinearLayout.LayoutParams.WRAP_CONTENT;
        int match = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout controls = new LinearLayout(this);
        controls.addView(backButton, new LinearLayout.LayoutParams(0, wrap, 1));
        controls.addView(nextButton, new LinearLayout.LayoutParams(0, wrap, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(slideFrame, new LinearLayout.LayoutParams(match, 0, 1));
        root.addView(controls, new LinearLayout.LayoutParams(match, wrap));
        setContentView(root);
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            showSlide(0);
        }
    }

    private void showSlide(int index) {
        position = index;
        SlideFragment slide = slides.get(index);
        getSupportFragmentManager().beginTransaction().replace(slideFrame.getId(), slide).commitNow();
        slideFrame.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor());
        backButton.setBackgroundColor(buttonsColor);
        nextButton.setBackgroundColor(buttonsColor);
    }

    // Called by next on the last slide
    public void onFinish() {
    }
}
