/*
 * ButterKnife view binding for ConfigPasarelaActivity. The constructor looks up each of the six
 * buttons in the source view, casts it into the activity's field and attaches a click listener
 * that calls the matching activity method. Each button is also kept in its own private field so
 * that unbind can detach the listeners later. unbind clears the activity's fields, the listeners
 * and the target, and a second unbind throws.
 */
package es.valnolix.eleaopenentr.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.valnolix.eleaopenentr.R;

public class ConfigPasarelaActivity_ViewBinding<T extends ConfigPasarelaActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener after the
   * activity fields are cleared.
   */
  private View view2131689646;

  private View view2131689647;

  private View view2131689648;

  private View view2131689649;

  private View view2131689651;

  private View view2131689650;

  /**
   * The activity's button fields and click methods must be visible from this package.
   * findRequiredView fails with the given description if the layout lacks a view, which names both
   * the field and the method affected.
   */
  @UiThread
  public ConfigPasarelaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPairLock, "field 'btnPairLock' and method 'pairLock'");
    target.btnPairLock = Utils.castView(view, R.id.btnPairLock, "field 'btnPairLock'", Button.class);
    view2131689646 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so one tap sends one pairing command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairLock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnectEngine, "field 'btnConnectEngine' and method 'connectMotor'");
    target.btnConnectEngine = Utils.castView(view, R.id.btnConnectEngine, "field 'btnConnectEngine'", Button.class);
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectMotor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPairRemote, "field 'btnPairRemote' and method 'pairEnocean'");
    target.btnPairRemote = Utils.castView(view, R.id.btnPairRemote, "field 'btnPairRemote'", Button.class);
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairEnocean(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUnpairRemote, "field 'btnUnpairRemote' and method 'unPairEnocean'");
    target.btnUnpairRemote = Utils.castView(view, R.id.btnUnpairRemote, "field 'btnUnpairRemote'", Button.class);
    view2131689649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unPairEnocean(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfigGw, "field 'btnConfigGw' and method 'openConfigGw'");
    target.btnConfigGw = Utils.castView(view, R.id.btnConfigGw, "field 'btnConfigGw'", Button.class);
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConfigGw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetSerial, "field 'btnGetSerial' and method 'getSerial'");
    target.btnGetSerial = Utils.castView(view, R.id.btnGetSerial, "field 'btnGetSerial'", Button.class);
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSerial(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPairLock = null;
    target.btnConnectEngine = null;
    target.btnPairRemote = null;
    target.btnUnpairRemote = null;
    target.btnConfigGw = null;
    target.btnGetSerial = null;

    // Detaching the listeners means the views no longer call into the activity once it has been
    // unbound.
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;

    this.target = null;
  }
}
