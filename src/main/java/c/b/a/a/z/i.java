/*
 * Supplies the elevation behavior and background drawables for a FloatingActionButton host. On
 * every API level except 21, a(float, float, float) installs a StateListAnimator that maps the
 * state sets G to L from f onto elevation and translationZ animations. On API 21 none is
 * installed, and a(int[]) writes those values directly. a(ColorStateList, Mode, ColorStateList,
 * int) builds the background: a stateful shape drawable, an optional border layer beneath it, and
 * a RippleDrawable wrapping both, whose color a(ColorStateList) can later change in place.
 */
package c.b.a.a.z;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class i extends f {
  public i(FloatingActionButton host, c.b.a.a.e0.b_2 shadowViewDelegate) {
    super(host, shadowViewDelegate);
  }

  @Override
  public float a() {
    return y.getElevation();
  }

  @Override
  public void a(float elevation, float focusedTranslationZ, float pressedTranslationZ) {
    if (Build.VERSION.SDK_INT == 21) {
      y.refreshDrawableState();
    } else {
      StateListAnimator stateListAnimator = new StateListAnimator();

      stateListAnimator.addState(f.G, a(elevation, pressedTranslationZ));
      stateListAnimator.addState(f.H, a(elevation, focusedTranslationZ));
      stateListAnimator.addState(f.I, a(elevation, focusedTranslationZ));
      stateListAnimator.addState(f.J, a(elevation, focusedTranslationZ));

      // Set the elevation at once, then animate translationZ back to 0
      AnimatorSet set = new AnimatorSet();
      ArrayList<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(y, "elevation", elevation).setDuration(0));
      // On API 22 to 24, an extra 100 ms step toward the translationZ read at this moment comes
      // first, so resetting to 0 takes 200 ms there instead of 100.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animators.add(
            ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, y.getTranslationZ())
                .setDuration(100));
      }
      animators.add(
          ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, 0f).setDuration(100));
      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(f.F);
      stateListAnimator.addState(f.K, set);

      stateListAnimator.addState(f.L, a(0f, 0f));

      y.setStateListAnimator(stateListAnimator);
    }

    if (i()) {
      m();
    }
  }

  @Override
  public void a(int[] state) {
    // On API 21 the elevation and translationZ are applied here by hand
    if (Build.VERSION.SDK_INT == 21) {
      if (y.isEnabled()) {
        y.setElevation(h);
        // Pressed is tested first, so a state that is both pressed and focused takes j, not i.
        if (y.isPressed()) {
          y.setTranslationZ(j);
        } else if (y.isFocused() || y.isHovered()) {
          y.setTranslationZ(i);
        } else {
          y.setTranslationZ(0);
        }
      } else {
        y.setElevation(0f);
        y.setTranslationZ(0f);
      }
    }
  }

  @Override
  public boolean i() {
    // Tests the same two conditions as the first two branches of a(Rect), in the same order.
    return ((FloatingActionButton.b_2) z).this$0.m || !k();
  }

  public static class a_2 extends c.b.a.a.f0.g {
    public a_2(c.b.a.a.f0.j shapeAppearanceModel) {
      super(shapeAppearanceModel);
    }

   /**
    * Always reporting stateful makes the framework pass state changes to this drawable, so a tint
    * list can follow them.
    */
   @Override
    public boolean isStateful() {
      return true;
    }
  }

  @Override
  public void a(
          ColorStateList tint, PorterDuff.Mode mode, ColorStateList rippleColor,
          int borderWidth) {
    c.b.a.a.f0.j shapeAppearance = this.a_5;
    a.a.a.a.a_2.a(shapeAppearance);
    b_4 = new a_2(shapeAppearance);
    b_4.setTintList(tint);
    // A null mode leaves the drawable's default tint mode in place.
    if (mode != null) {
      b_4.setTintMode(mode);
    }
    b_4.a(y.getContext());

    final Drawable rippleContent;
    if (borderWidth > 0) {
      Context context = y.getContext();
      c.b.a.a.f0.j borderShapeAppearance = this.a_5;
      a.a.a.a.a_2.a(borderShapeAppearance);
      c.b.a.a.z.a_2 border = new c.b.a.a.z.a_2(borderShapeAppearance);
      int topOuterColor = b.h.e.a_2.a(context, c.b.a.a.c_2.design_fab_stroke_top_outer_color);
      int topInnerColor = b.h.e.a_2.a(context, c.b.a.a.c_2.design_fab_stroke_top_inner_color);
      int endInnerColor = b.h.e.a_2.a(context, c.b.a.a.c_2.design_fab_stroke_end_inner_color);
      int endOuterColor = b.h.e.a_2.a(context, c.b.a.a.c_2.design_fab_stroke_end_outer_color);
      border.i = topOuterColor;
      border.j = topInnerColor;
      border.k = endInnerColor;
      border.l = endOuterColor;
      float width = borderWidth;
      // The stroke is updated only when the width changes. It is drawn at 1.3333 times the width,
      // so a borderWidth of 3 gives a stroke of 3.9999.
      if (border.h != width) {
        border.h = width;
        border.b_4.setStrokeWidth(width * 1.3333F);
        border.n = true;
        border.invalidateSelf();
      }
      border.a(tint);
      d = border;
      // The border is layer 0, and LayerDrawable draws layers in order, so the shape is painted
      // over it.
      Drawable[] layers = new Drawable[2];
      c.b.a.a.z.a_2 borderDrawable = d;
      a.a.a.a.a_2.a((Object) borderDrawable);
      layers[0] = (Drawable) borderDrawable;
      c.b.a.a.f0.g shapeDrawable = b_4;
      a.a.a.a.a_2.a((Object) shapeDrawable);
      layers[1] = (Drawable) shapeDrawable;
      rippleContent = new LayerDrawable(layers);
    } else {
      d = null;
      rippleContent = b_4;
    }

      ColorStateList rippleColorStateList = c.b.a.a.d0.a_2.a(rippleColor);
    // With no mask layer, the ripple is clipped to the combined content layers.
    c_4 = new RippleDrawable(rippleColorStateList, rippleContent, null);
      e = c_4;
  }

  @Override
  public void a(ColorStateList rippleColor) {
    // Changes the existing drawable in place: a RippleDrawable gets a new color, any other
    // drawable is tinted, and a null one is skipped.
    Drawable rippleDrawable = c_4;
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(c.b.a.a.d0.a_2.a(rippleColor));
    } else if (rippleDrawable != null) {
      rippleDrawable.setTintList(c.b.a.a.d0.a_2.a(rippleColor));
    }
  }

  @Override
  public void e() {
    m();
  }

  @Override
  public void d() {
    // No-op
  }

  @Override
  public boolean h() {
    return false;
  }

  @Override
  public void a(Rect rect) {
    if (((FloatingActionButton.b_2) z).this$0.m) {
      super.a(rect);
    } else if (!k()) {
      // Splits the difference evenly on all four sides with integer division; for k of 48 and a
      // size of 39, each side gets 4.
      int minPadding = (k - y.getSizeDimension()) / 2;
      rect.set(minPadding, minPadding, minPadding, minPadding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  /**
   * Elevation jumps at once while translationZ animates over 100 ms alongside it, both under
   * interpolator F.
   */
  public final Animator a(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();

    set.play(
            ObjectAnimator.ofFloat(y, "elevation", elevation).setDuration(0))
        .with(
            ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, translationZ).setDuration(100));

    set.setInterpolator(f.F);

    return set;
  }

  @Override
  public void l() {
    // No-op
  }
}
