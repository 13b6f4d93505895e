/*
 * ButterKnife view binding for GwConfigActivity. The constructor fills twelve activity fields from
 * the source view. The segmented group and the five text-input layouts are only bound. The check,
 * save and two radio views get click listeners, and the two checkboxes get checked-change
 * listeners that pass their new state to the activity. Only the six views with listeners are kept
 * in private fields, so that unbind can detach them before it clears the target.
 */
package es.valnolix.eleaopenentr.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.valnolix.eleaopenentr.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GwConfigActivity_ViewBinding<T extends GwConfigActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view that has a listener. Views bound without a listener need no field here.
   */
  private View view2131689678;

  private View view2131689679;

  private View view2131689663;

  private View view2131689664;

  private View view2131689666;

  private View view2131689667;

  @UiThread
  public GwConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The connection-type group is bound without a listener. Selection is handled through the
    // radio buttons' click methods below.
    target.groupConnectionType = Utils.findRequiredViewAsType(source, R.id.groupConnectionType, "field 'groupConnectionType'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'checkConnection'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", Button.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkConnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // The radio buttons use click listeners rather than checked-change listeners, so
    // ethernetSelected and wifiSelected run on a tap, not on a state change made in code.
    view = Utils.findRequiredView(source, R.id.rdEthernet, "field 'rdEthernet' and method 'ethernetSelected'");
    target.rdEthernet = Utils.castView(view, R.id.rdEthernet, "field 'rdEthernet'", RadioButton.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ethernetSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdWifi, "field 'rdWifi' and method 'wifiSelected'");
    target.rdWifi = Utils.castView(view, R.id.rdWifi, "field 'rdWifi'", RadioButton.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiSelected(p0);
      }
    });
    // The input fields are bound to the label layout ids. Each field name differs from its id, for
    // example edtPuertaEnlace is bound to edtLabelPuerta.
    target.edtIp = Utils.findRequiredViewAsType(source, R.id.edtLabelIp, "field 'edtIp'", TextInputLayout.class);
    target.edtMask = Utils.findRequiredViewAsType(source, R.id.edtLabelMask, "field 'edtMask'", TextInputLayout.class);
    target.edtPuertaEnlace = Utils.findRequiredViewAsType(source, R.id.edtLabelPuerta, "field 'edtPuertaEnlace'", TextInputLayout.class);
    target.edtSsid = Utils.findRequiredViewAsType(source, R.id.edtLabelSsid, "field 'edtSsid'", TextInputLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtLabelPassword, "field 'edtPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.chkDhcp, "field 'chkDhcp' and method 'dhcpSelected'");
    target.chkDhcp = Utils.castView(view, R.id.chkDhcp, "field 'chkDhcp'", CheckBox.class);
    view2131689666 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded, so dhcpSelected also runs when the box is
        // toggled in code, not only on a tap.
        target.dhcpSelected(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.chkWifiOpen, "field 'chkWifiOpen' and method 'wifiOpenSelected'");
    target.chkWifiOpen = Utils.castView(view, R.id.chkWifiOpen, "field 'chkWifiOpen'", CheckBox.class);
    view2131689667 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.wifiOpenSelected(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupConnectionType = null;
    target.btnCheck = null;
    target.btnSave = null;
    target.rdEthernet = null;
    target.rdWifi = null;
    target.edtIp = null;
    target.edtMask = null;
    target.edtPuertaEnlace = null;
    target.edtSsid = null;
    target.edtPassword = null;
    target.chkDhcp = null;
    target.chkWifiOpen = null;

    // Click listeners are cleared with setOnClickListener(null). The two checkboxes are cast back
    // to CompoundButton below, because their checked-change listeners must be cleared separately.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    ((CompoundButton)view2131689666).setOnCheckedChangeListener(null);
    view2131689666 = null;
    ((CompoundButton)view2131689667).setOnCheckedChangeListener(null);
    view2131689667 = null;

    this.target = null;
  }
}
