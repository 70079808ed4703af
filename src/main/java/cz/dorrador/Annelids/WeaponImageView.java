package cz.dorrador.Annelids;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Weapon icon that can be dragged on Honeycomb and later. On older platforms a weapon is instead
 * picked by tapping a list icon and placed by tapping a slot.
 */
public class WeaponImageView extends ImageView implements View.OnLongClickListener, View.OnTouchListener {
	private WeaponType weaponType;
	private OnDragListener dragListener;
	private OnTouchListener touchListener;
	private int imageResId;
	private boolean legacySelectMode;
	/**
	 * Shared by all instances so a tap on one view can be applied to another. -1 means nothing
	 * picked yet; only used in legacy mode.
	 */
	private static int selectedWeaponId = -1;
	private static int selectedImageResId = -1;
	
	// Listener to be notified when a weapon is picked by touch (legacy mode)
	// or dropped onto this WeaponImageView.
	WeaponDropListener selectionListener;

	WeaponImageView(Context context,WeaponType weaponType,int imageResId) {
		super(context);
		attachListeners();
		setWeaponType(weaponType);
		setImageResource(imageResId);
		setMinimumHeight(96);
	}
	@Override
	public void setImageResource(int resid) {
		// Remembered so the drag payload and the legacy selection can carry the icon along with
		// the weapon.
		imageResId = resid;
		super.setImageResource(resid);
	}
	public WeaponImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attachListeners();
	}
	private void attachListeners() {
		setOnLongClickListener(this);
		// Uses super directly because the override below only stores an external listener. Passing
		// this to it would make onTouch call itself forever.
		super.setOnTouchListener(this);
	}
	public void setWeaponType(WeaponType weaponType) {
		this.weaponType = weaponType;
		// weaponType must not be null, since its name is read here.
		this.setContentDescription(weaponType.getName());
	}
	public WeaponType getWeaponType() {
		return weaponType;
	}
	@SuppressLint("NewApi")
	public void startWeaponDrag(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Payload is "weaponId,imageResId", e.g. weapon 3 with resource 42 gives "3,42".
			ClipData.Item item = new ClipData.Item(Integer.toString(
					weaponType.getID()) + "," + Integer.toString(imageResId));
			ClipData dragData = new ClipData(new ClipDescription("Annelids weapon",
										new String[]{"text/x-annelids-weapon-id"}),
										item);
			startDrag(dragData, new View.DragShadowBuilder(this), null, 0);
		}
	}
	@Override
	public boolean onLongClick(View v) {
		startWeaponDrag();
		//Return false indicating that we do not need to consume more events
		return false;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The unbraced if covers the whole if/else, once per tap on its down event. Slots in legacy
		// mode apply the remembered pick, and any other view records its own weapon as the pick.
		// The pick is never cleared, so it can fill several slots.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && event.getAction() == MotionEvent.ACTION_DOWN)
			if(legacySelectMode) {
				if(selectedWeaponId != -1 && selectedImageResId != -1) {
					WeaponType type = Annelids.getWeaponType(selectedWeaponId);
					((WeaponImageView)v).setWeaponType(type);
					setImageResource(selectedImageResId);
					if(selectionListener != null)
						selectionListener.onWeaponDropped((WeaponImageView)v, type);
				}
			} else {
				selectedWeaponId = weaponType.getID();
				selectedImageResId = imageResId;
			}
		// The external listener runs after the legacy handling and decides whether the event is
		// consumed.
		if(touchListener!=null) {
			return touchListener.onTouch(v,event);
		}
		return false;
	}
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		//Do NOT call the super class method, we want to control
		//when the listener is called
		touchListener = l;
	}
	@SuppressLint("NewApi")
	public void enableDragSupport() {
		// Below Honeycomb no drag listener exists, so the view switches to tap-to-place instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dragListener = new WeaponDragListener(this);
			setOnDragListener(dragListener);
		} else
			legacySelectMode = true;
	}
	public void setOnWeaponSelectedListener(WeaponDropListener listener) {
		selectionListener = listener;
	}
}
