/*
 * Fills MainActivity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, so it needs
 * the content view to be set already. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails with the given field description if the view is absent or has another type. After unbind
 * every field is null, which is why the activity's animation callbacks check mRbHome first.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mLlFloating = Utils.findRequiredViewAsType(source, R.id.ll_floating_third_app, "field 'mLlFloating'", LinearLayout.class);
        target.mIvFloating = Utils.findRequiredViewAsType(source, R.id.iv_floating_third_app, "field 'mIvFloating'", ImageView.class);
        target.mIvCloseFloating = Utils.findRequiredViewAsType(source, R.id.iv_floating_third_app_close, "field 'mIvCloseFloating'", ImageView.class);

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'mRbHome'", RadioButton.class);
        target.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_main_video, "field 'mRbVideo'", RadioButton.class);
        target.mRbTeamMember = Utils.findRequiredViewAsType(source, R.id.rb_main_team_member, "field 'mRbTeamMember'", RadioButton.class);
        target.mRbTeamAgency = Utils.findRequiredViewAsType(source, R.id.rb_main_team_agency, "field 'mRbTeamAgency'", RadioButton.class);
        target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'mRbMine'", RadioButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind works only once: the first call sets target to null, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlFloating = null;
        target.mIvFloating = null;
        target.mIvCloseFloating = null;

        target.mRadioGroup = null;
        target.mRbHome = null;
        target.mRbVideo = null;
        target.mRbTeamMember = null;
        target.mRbTeamAgency = null;
        target.mRbMine = null;
    }
}
