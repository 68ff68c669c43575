/*
 * Builds a command bar with undo, redo and spoil buttons, toggles for the tool, color, layer and
 * material panels, a file popup menu, and edit, select and display menus that are shown as a grid
 * inside one popup window. Every tap lands in onClick. Depending on the button, onClick forwards
 * the button ID to the listener, flips the button's selected state and reports it, or refills the
 * shared grid adapter and shows the shared popup. dispatchFloatingCommand lets floating buttons
 * repeat these actions, either by clicking the bar's own buttons or by calling the listener
 * directly with a group number and an icon ID. setListener must run before any tap that reaches
 * the listener, and setSidePanelState syncs the three panel toggles from outside.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import app.adapter.ListItemAdapter;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.CommandMenuItem;
import annotation.PaintDocumentController;
import annotation.PaintInfo;

import app.paint.listeners.CommandHost;
import app.paint.listeners.CommandMenuDismissListener;

import app.ui.ItemClickRouter;
import app.ui.MenuItemClickListener;

import java.util.ArrayList;

/**
 * メニュー部分の代替UI
 */
public class CommandMenu extends TransparableLinearLayout implements View.OnClickListener  {

    /**
     * The edit, select and display menus share this popup and the grid adapter below; each time
     * one opens it clears and refills the adapter and sets a new popup height.
     */
    public final PopupWindow popupWindow;
    public final ListItemAdapter gridAdapter;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton spoilButton;
    public final ImageButton toolPanelButton;
    /**
     * Inflated with no parent and used as the popup's content; showCommandPopup registers a
     * PopupLayoutListener on its view tree together with the anchor button's coordinates.
     */
    public final View gridMenuView;
    /**
     * Declared as CommandHost, but every use casts it to PaintMenuListener, so the object passed
     * to setListener must be of that type at run time.
     */
    public CommandHost listener;

    public CommandMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar layout is inflated into this view first, so the findViewById calls below resolve
        // against it.
        inflate(context, R.layout.layout_command_menu, this);
        // Taps on the bar itself also go to onClick; unless the bar's ID matches a case there,
        // they fall to default and do nothing.
        this.setOnClickListener(this);

        undoButton = (ImageButton) findViewById(R.id.button_command_undo);
        redoButton = (ImageButton) findViewById(R.id.button_command_redo);
        spoilButton = (ImageButton) findViewById(R.id.button_command_spoil);
        toolPanelButton = (ImageButton) findViewById(R.id.button_command_tool_panel);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        spoilButton.setOnClickListener(this);
        toolPanelButton.setOnClickListener(this);

        findViewById(R.id.button_command_color_panel).setOnClickListener(this);
        findViewById(R.id.button_command_material_panel).setOnClickListener(this);
        findViewById(R.id.button_command_layer_panel).setOnClickListener(this);
        findViewById(R.id.button_command_file_menu).setOnClickListener(this);
        findViewById(R.id.button_command_edit_menu).setOnClickListener(this);
        findViewById(R.id.button_command_select_menu).setOnClickListener(this);
        findViewById(R.id.button_command_display_menu).setOnClickListener(this);
        // Only the tool panel toggle is marked selected at start.
        setButtonSelected(R.id.button_command_tool_panel, true);

        gridMenuView = inflate(getContext(), R.layout.layout_popup_grid_menu, null);
        Context adapterContext = getContext();
        // The adapter starts empty, and each grid menu fills it before the popup is shown.
        gridAdapter = new ListItemAdapter(adapterContext, R.layout.list_item_grid_item, new ArrayList<CommandMenuItem>(), 1);
        gridAdapter.cache = LayoutInflater.from(adapterContext);
        GridView theGridview = (GridView) gridMenuView.findViewById(R.id.gridview_grid_menu);
        theGridview.setAdapter(gridAdapter);
        theGridview.setOnItemClickListener(new ItemClickRouter(this, 7));
        // The width wraps the content. The height of 100 px only lasts until a menu opens, because
        // each menu sets its own height before showing. The final true makes the popup focusable.
        popupWindow = new PopupWindow(gridMenuView, WindowManager.LayoutParams.WRAP_CONTENT, 100, true);
        popupWindow.setOnDismissListener(new CommandMenuDismissListener(this));
    }

    public final void setSpoilIconWhite() {
        spoilButton.setColorFilter(getResources().getColor(android.R.color.white));
    }

    /**
     * Replays a floating button as a bar action. Undo, redo and spoil click the bar's own buttons,
     * so they follow the same onClick path as a tap. Any ID that is not listed is ignored.
     */
    public final void dispatchFloatingCommand(int id) {
        switch (id) {
            default:
                return;
            case R.id.button_floating_undo:
                undoButton.performClick();
                return;
            case R.id.button_floating_redo:
                redoButton.performClick();
                return;
            case R.id.button_floating_spoil:
                spoilButton.performClick();
                return;
            case R.id.button_command_color_panel:
            case R.id.button_command_layer_panel:
            case R.id.button_command_material_panel:
                // Passes the bar's own button rather than the floating one, so the toggle that
                // flips is the one in this bar.
                onClick(findViewById(id));
                return;
            // Cut, copy and paste send group 2 with their icon ID, the same group that their items
            // in the edit grid menu carry.
            case R.id.button_floating_cut:
                ((PaintMenuListener) listener).onCommandAction(2, R.drawable.ic_command_cut);
                return;
            case R.id.button_floating_copy:
                ((PaintMenuListener) listener).onCommandAction(2, R.drawable.ic_command_copy);
                return;
            case R.id.button_floating_paste:
                ((PaintMenuListener) listener).onCommandAction(2, R.drawable.ic_command_paste);
                return;
            // Rotation, reverse and reset size send group 4, which matches the items in the
            // display grid menu.
            case R.id.button_floating_image_rotate_left:
                ((PaintMenuListener) listener).onCommandAction(4, R.drawable.ic_command_image_rotate_left);
                return;
            case R.id.button_floating_image_rotate_right:
                ((PaintMenuListener) listener).onCommandAction(4, R.drawable.ic_command_image_rotate_right);
                return;
            case R.id.button_floating_reverse:
                ((PaintMenuListener) listener).onCommandAction(4, R.drawable.ic_command_reverse);
                return;
            case R.id.button_floating_reset_size:
                ((PaintMenuListener) listener).onCommandAction(4, R.drawable.ic_command_reset_size);
                return;
            // Save uses the popup-menu path with the file menu's save item ID, so it runs as if it
            // had been picked from the file popup.
            case R.id.button_floating_save:
                ((PaintMenuListener) listener).onPopupItemSelected(R.id.popup_file_save);
                return;
            // Selection and transform commands send group 3 with the same icon IDs that the select
            // grid menu uses.
            case R.id.button_floating_select_all:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_command_select_all);
                return;
            case R.id.button_floating_select_inverse:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_command_select_inverse);
                return;
            case R.id.button_floating_select_drawarea:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_command_select_drawarea);
                return;
            case R.id.button_floating_select_clear:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_command_select_clear);
                return;
            case R.id.button_floating_transform_zoom:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_tool_transform_zoom);
                return;
            case R.id.button_floating_transform_free:
                ((PaintMenuListener) listener).onCommandAction(3, R.drawable.ic_tool_transform_free);
                return;
        }

    }

    /**
     * Looks the view up by ID on each call, so the ID must belong to an ImageButton inside this
     * bar.
     */
    public final boolean isButtonSelected(int id) {
        return ((ImageButton) findViewById(id)).isSelected();
    }

    /**
     * Only the visual state changes here; unlike a tap through onClick, no listener is told.
     */
    public final void setButtonSelected(int id, boolean isSelected) {
        ((ImageButton) findViewById(id)).setSelected(isSelected);
    }

    /**
     * Shows the grid popup at the top-left of the window, then reads the anchor button's window
     * coordinates and passes them to a PopupLayoutListener. If the button's parent is not a
     * LinearLayout, the cast throws ClassCastException, which is caught, so the code falls through
     * to the 0 case.
     */
    public final void showCommandPopup(View view, int buttonID) {
        // A ColorDrawable built with no color is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // アンカーの座標を取得し、それをもとにオフセット
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);

        int[] location = new int[2];
        view.findViewById(buttonID).getLocationInWindow(location);

        int orientation = getResources().getConfiguration().orientation;
        try {
            boolean vertical = ((LinearLayout)view.getParent()).getOrientation() == LinearLayout.VERTICAL;
            // 1: 縦並びのバー, 0: それ以外
            if (vertical) {
                gridMenuView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this, location, 1));
                return;
            }
        } catch (ClassCastException e) {
            // do nothing
        }
        gridMenuView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this, location, 0));
    }

    /**
     * Disables the item and repaints its title in white at alpha 0x33, about 20% opacity. The
     * method is static because it uses no state of the bar.
     */
    public static void grayOutMenuItem(final MenuItem mnuItem) {
        CharSequence title = mnuItem.getTitle();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(0x33FFFFFF), 0, spannableString.length(), ViewUtils.DEFAULT_FLAGS);
        mnuItem.setEnabled(false);
        mnuItem.setTitle(spannableString);
    }

    @Override
    public View[] getShouldTransparentChildViews() {
        // No child views are listed.
        return new View[0];
    }

    @Override
    public final void onClick(final View view) {
        // Local aliases for the shared popup and adapter, which are used by the three grid menus
        // below.
        final PopupWindow theWindow = popupWindow;
        final ArrayAdapter theAdapter = gridAdapter;
        switch (view.getId()) {
            default:
                return;
            // These three buttons only forward their ID; their own selected state is left
            // unchanged.
            case R.id.button_command_undo:
            case R.id.button_command_redo:
            case R.id.button_command_spoil:
                ((PaintMenuListener) listener).handleCommandClick(view.getId());
                return;
            case R.id.button_command_file_menu:
                // The file button flips its selected state as the menu opens.
                setButtonSelected(view.getId(), !view.isSelected());
                // FileMenu
                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.getMenuInflater().inflate(R.menu.popup_file_menu, popup.getMenu());

                Menu m = popup.getMenu();

                // The login entry is grayed out while the user is already logged in.
                if (ApiRequestFactory.isLoggedIn(getContext())) {
                    grayOutMenuItem(m.findItem(R.id.popup_file_login));
                }

                PaintInfo info = PaintDocumentController.INSTANCE.info;
                Permission permission = PaintDocumentController.INSTANCE.info.requesterPermission;

                // The canvas comment entry is grayed out for a local document, for a version that
                // is null or 0, and for any permission other than owner, admin, moderator or
                // writer. A null permission matches none of the four, so it also grays the entry
                // out.
                if (info.localMode ||
                        (info.version == null || info.version == 0) ||
                        !(
                                Permission.OWNER.equals(permission) ||
                                Permission.ADMIN.equals(permission) ||
                                Permission.MODERATOR.equals(permission) ||
                                Permission.WRITER.equals(permission)
                        )
                        ) {
                    grayOutMenuItem(m.findItem(R.id.popup_file_canvas_comment));
                }

                // Only owner or admin keep both save-as-new entries; every other permission, null
                // included, grays them out.
                boolean isEnabledPubicandPassword =
                        Permission.OWNER.equals(permission) || Permission.ADMIN.equals(permission);
                if (!isEnabledPubicandPassword) {
                    grayOutMenuItem(m.findItem(R.id.popup_save_new));
                    grayOutMenuItem(m.findItem(R.id.popup_file_save_new_local));
                }

                // The no-ad entry shows only in ad state 3 (banner ads shown). The null check allows a menu
                // that has no such entry.
                if (((PaintMenuListener) listener).fragment.getAdState() != 3) {
                    MenuItem noAd = m.findItem(R.id.popup_no_ad);
                    if (noAd != null) {
                        noAd.setVisible(false);
                    }
                }

                PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                boolean isSonarMode = paintDocumentController.sonarModeEnabled;
                // Each start/stop pair shows exactly one entry, chosen by the controller's current
                // flag.
                m.findItem(R.id.popup_sonar_pen_start).setVisible(!isSonarMode);
                m.findItem(R.id.popup_sonar_pen_stop).setVisible(isSonarMode);

                boolean timelapseMode = paintDocumentController.timelapseEnabled;
                m.findItem(R.id.popup_timelapse_start).setVisible(!timelapseMode);
                m.findItem(R.id.popup_timelapse_end).setVisible(timelapseMode);

                // The listeners are attached right after show, within the same UI-thread call, so
                // they are in place before the user can pick anything.
                popup.show();
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
                popup.setOnDismissListener(new PopupMenuDismissListener(this));
                return;
            // The edit, select and display menus follow the same steps: flip the button, clear and
            // refill the shared adapter, set the popup height, then show the popup anchored at the
            // button.
            case R.id.button_command_edit_menu:
                setButtonSelected(view.getId(), !view.isSelected());
                // Clearing first keeps items from a menu that was opened earlier out of this one.
                theAdapter.clear();

                // Button groups.
                final ArrayList<CommandMenuItem> operation_buttons = new ArrayList<CommandMenuItem>();

                // Command items.
                operation_buttons.add(new CommandMenuItem(2, R.string.copy, R.drawable.ic_command_copy));
                operation_buttons.add(new CommandMenuItem(2, R.string.cut, R.drawable.ic_command_cut));
                operation_buttons.add(new CommandMenuItem(2, R.string.paste, R.drawable.ic_command_paste));
                operation_buttons.add(new CommandMenuItem(2,
                        R.string.canvas_rotate_left, R.drawable.ic_command_image_rotate_left));
                operation_buttons.add(new CommandMenuItem(2,
                        R.string.canvas_rotate_right, R.drawable.ic_command_image_rotate_right));
                operation_buttons.add(new CommandMenuItem(2,
                        R.string.canvas_reverse_leftandright, R.drawable.ic_command_reverse));
                operation_buttons.add(new CommandMenuItem(2,
                        R.string.canvas_setting, R.drawable.ic_settings));
                operation_buttons.add(new CommandMenuItem(2,
                        R.string.canvas_trim, R.drawable.ic_command_canvas_crop));

                theAdapter.addAll(operation_buttons);

                final float density = getContext().getResources().getDisplayMetrics().density;
                // Converts 88 * 3 dp to pixels; for example, at density 2.0 the height is 88 * 3 *
                // 2.0 = 528 px.
                theWindow.setHeight((int) (88 * 3 * (double) density));

                showCommandPopup(view, R.id.button_command_edit_menu);

                return;
            case R.id.button_command_color_panel:
            case R.id.button_command_layer_panel:
            case R.id.button_command_material_panel:
            case R.id.button_command_tool_panel:



                // The flip happens before the call below, so view.isSelected() already reports the
                // new state when it is passed to the listener.
                setButtonSelected(view.getId(), !view.isSelected());
                ((PaintMenuListener) listener).onCommandToggled(view.getId(), view.isSelected());

                return;
            case R.id.button_command_select_menu:
                setButtonSelected(view.getId(), !view.isSelected());
                theAdapter.clear();

                // Button groups.
                final ArrayList<CommandMenuItem> select_buttons = new ArrayList<CommandMenuItem>();

                // Command items.
                select_buttons.add(new CommandMenuItem(3, R.string.select_all, R.drawable.ic_command_select_all));
                select_buttons.add(new CommandMenuItem(3, R.string.select_clear, R.drawable.ic_command_select_clear));
                select_buttons.add(new CommandMenuItem(3, R.string.reverse, R.drawable.ic_command_select_inverse));
                select_buttons.add(new CommandMenuItem(3, R.string.select_drawing_part, R.drawable.ic_command_select_drawarea));
                select_buttons.add(new CommandMenuItem(3, R.string.zoom, R.drawable.ic_tool_transform_zoom));
                select_buttons.add(new CommandMenuItem(3, R.string.free_transform, R.drawable.ic_tool_transform_free));


                select_buttons.add(new CommandMenuItem(3, R.string.mesh_transform, R.drawable.ic_tool_transform_mesh));
                select_buttons.add(new CommandMenuItem(3, R.string.draw_selection_border, R.drawable.ic_command_line_over_select));

                // Eight select items are added; six of them have floating counterparts in
                // dispatchFloatingCommand.
                theAdapter.addAll(select_buttons);

                final float density4 = getContext().getResources().getDisplayMetrics().density;
                theWindow.setHeight((int) (88 * 3 * (double) density4));

                showCommandPopup(view, R.id.button_command_select_menu);

                return;
            case R.id.button_command_display_menu:
                setButtonSelected(view.getId(), !view.isSelected());
                theAdapter.clear();

                // Button groups.
                final ArrayList<CommandMenuItem> display_buttons = new ArrayList<CommandMenuItem>();

                // Command items.
                display_buttons.add(new CommandMenuItem(4, R.string.rotate_left, R.drawable.ic_command_image_rotate_left));
                display_buttons.add(new CommandMenuItem(4, R.string.rotate_right, R.drawable.ic_command_image_rotate_right));
                display_buttons.add(new CommandMenuItem(4, R.string.reverse_leftandright, R.drawable.ic_command_reverse));
                display_buttons.add(new CommandMenuItem(4, R.string.reset, R.drawable.ic_command_reset_size));
                theAdapter.addAll(display_buttons);

                final float density3 = getContext().getResources().getDisplayMetrics().density;
                // The display menu is shorter, 92 * 2 dp; at density 2.0 this is 368 px.
                theWindow.setHeight((int) (92 * 2 * (double) density3));

                showCommandPopup(view, R.id.button_command_display_menu);


                return;
        }
    }


    /**
     * Must be called before any tap that forwards to the listener.
     */
    public void setListener(CommandHost listener) {
        this.listener = listener;
    }

    /**
     * Leaves at most one of the color, layer and material toggles selected. -1 clears all three,
     * and 0, 1 and 2 select color, layer or material in that order. Any other value changes
     * nothing, and the tool panel toggle is never changed here.
     */
    public void setSidePanelState(int panel) {
        switch (panel) {
            default:
                return;
            case -1:
                setButtonSelected(R.id.button_command_color_panel, false);
                setButtonSelected(R.id.button_command_layer_panel, false);
                setButtonSelected(R.id.button_command_material_panel, false);
                return;
            case 0:
                setButtonSelected(R.id.button_command_color_panel, true);
                setButtonSelected(R.id.button_command_layer_panel, false);
                setButtonSelected(R.id.button_command_material_panel, false);
                return;
            case 1:
                setButtonSelected(R.id.button_command_color_panel, false);
                setButtonSelected(R.id.button_command_layer_panel, true);
                setButtonSelected(R.id.button_command_material_panel, false);
                return;
            case 2:
                setButtonSelected(R.id.button_command_color_panel, false);
                setButtonSelected(R.id.button_command_layer_panel, false);
                setButtonSelected(R.id.button_command_material_panel, true);
                return;
        }
    }

}
