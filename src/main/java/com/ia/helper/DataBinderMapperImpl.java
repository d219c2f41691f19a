/*
 * Maps an inflated view to its generated data-binding class for twenty-two app layouts. A static
 * table turns each Android layout resource id into a private code from 1 to 22. getDataBinder
 * looks the id up, requires the view's tag to be the exact string for that layout, and constructs
 * the matching binding. It throws on a missing or mismatched tag and returns null for ids not in
 * the table. collectDependencies adds the baseAdapters library mapper as the one dependency. The
 * array overload only checks tags and either throws or returns null.
 */
package com.ia.helper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivitySaveDetailBinding;
import app.ui.binding.CardGridBinding;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.CurrencyConverterBindingImpl;
import app.ui.binding.FlagItemBindingImpl;
import app.ui.binding.FunctionsBinding;
import app.ui.binding.IntroBinding;
import app.ui.binding.LoopActivityBindingImpl;
import app.ui.binding.LottieItemBindingImpl;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.QrCodeActivityBindingImpl;
import app.ui.binding.SaveItemBindingImpl;
import app.ui.binding.SaveListBindingImpl;
import app.ui.binding.ScanBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.TextEditorBindingImpl;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.TranslateAppSettingBindingImpl;
import app.ui.binding.UnitConverterActivityBindingImpl;
import app.ui.binding.UnitsBinding;

import app.common.util.text.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Private codes for the switch in getDataBinder. They start at 1 because SparseIntArray.get
     * returns 0 for a missing key, so 0 must stay free to mean "not one of these layouts". Each
     * code must be unique and must match exactly one put below and one case.
     */
    private static final int LAYOUT_ACTIVITYALLFUNCTIONS = 1;
    private static final int LAYOUT_ACTIVITYAPPSETTING = 2;
    private static final int LAYOUT_ACTIVITYCURRENCYCONVERTOR = 3;
    private static final int LAYOUT_ACTIVITYINTRODUCEAPP = 4;
    private static final int LAYOUT_ACTIVITYLOOP = 5;
    private static final int LAYOUT_ACTIVITYMAIN = 6;
    private static final int LAYOUT_ACTIVITYQRCODECREATOR = 7;
    private static final int LAYOUT_ACTIVITYQRCODEREADER = 8;
    private static final int LAYOUT_ACTIVITYSAVE = 9;
    private static final int LAYOUT_ACTIVITYSAVEDETAIL = 10;
    private static final int LAYOUT_ACTIVITYTEXTEDITOR = 11;
    private static final int LAYOUT_ACTIVITYTRANSLATEAPPSETTING = 12;
    private static final int LAYOUT_ACTIVITYUNITCONVERTER = 13;
    private static final int LAYOUT_ACTIVITYUNITRECYCLERVIEW = 14;
    private static final int LAYOUT_DRAWERHEADER = 15;
    private static final int LAYOUT_GRIDITEM = 16;
    private static final int LAYOUT_INTRODUCEITEM = 17;
    private static final int LAYOUT_LANGUAGEITEM = 18;
    private static final int LAYOUT_LOOPITEM = 19;
    private static final int LAYOUT_MAINCONTENT = 20;
    private static final int LAYOUT_SAVEITEMS = 21;
    private static final int LAYOUT_UNITITEMS = 22;
    /**
     * Keyed by R.layout id and valued by the codes above. The initial capacity of 22 equals the
     * number of entries. It is public and mutable, so a put from elsewhere would change which
     * views getDataBinder accepts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

    static {
        // Filled once when the class loads, before any getDataBinder call can read it. Adding a
        // layout needs three matching edits: a new constant, a put here, and a case in the switch.
        // A put without a case lets a tagged view fall out of the switch and get null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_functions, LAYOUT_ACTIVITYALLFUNCTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_setting, LAYOUT_ACTIVITYAPPSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency_convertor, LAYOUT_ACTIVITYCURRENCYCONVERTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduce_app, LAYOUT_ACTIVITYINTRODUCEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loop, LAYOUT_ACTIVITYLOOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_q_rcode_creator, LAYOUT_ACTIVITYQRCODECREATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_q_rcode_reader, LAYOUT_ACTIVITYQRCODEREADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save, LAYOUT_ACTIVITYSAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_detail, LAYOUT_ACTIVITYSAVEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_editor, LAYOUT_ACTIVITYTEXTEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate_app_setting, LAYOUT_ACTIVITYTRANSLATEAPPSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_converter, LAYOUT_ACTIVITYUNITCONVERTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_recycler_view, LAYOUT_ACTIVITYUNITRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item, LAYOUT_GRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduce_item, LAYOUT_INTRODUCEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_item, LAYOUT_LANGUAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loop_item, LAYOUT_LOOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content, LAYOUT_MAINCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_items, LAYOUT_SAVEITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unit_items, LAYOUT_UNITITEMS);
    }

    /**
     * Returns a fresh one-element list on each call, holding the baseAdapters mapper from the data
     * binding library, so the runtime can consult that mapper's layouts alongside the ones in this
     * table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: a view inflated from R.layout.grid_item looks up code 16, so its tag must equal
     * "layout/grid_item_0" and the result is a new CardGridBinding. The same view tagged
     * "layout/grid_item_1" throws IllegalArgumentException naming grid_item. A layout id absent
     * from the table returns null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A missing key comes back as 0, which is how an unknown layout id is detected below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. A null tag fails here before any per-layout
            // check, with a RuntimeException rather than the IllegalArgumentException used for a
            // wrong tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code in the table has a case, and every case either returns or throws, so
            // nothing falls through. The binding class chosen per case does not always echo the
            // layout name (activity_app_setting gives SettingsBindingImpl), so each pairing must be
            // kept here by hand.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYALLFUNCTIONS:
                    // The comparison is an exact equals against the tag object, so a tag that is
                    // not a String, or differs in case or suffix, is rejected.
                    if ("layout/activity_all_functions_0".equals(tag)) {
                        return new FunctionsBinding(bindingComponent, view);
                    }
                    // The received tag is passed along with the fixed message so a mismatch
                    // reports what the view actually carried.
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_all_functions is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYAPPSETTING:
                    if ("layout/activity_app_setting_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_app_setting is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYCURRENCYCONVERTOR:
                    if ("layout/activity_currency_convertor_0".equals(tag)) {
                        return new CurrencyConverterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_currency_convertor is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYINTRODUCEAPP:
                    if ("layout/activity_introduce_app_0".equals(tag)) {
                        return new IntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_introduce_app is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYLOOP:
                    if ("layout/activity_loop_0".equals(tag)) {
                        return new LoopActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_loop is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_main is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYQRCODECREATOR:
                    if ("layout/activity_q_rcode_creator_0".equals(tag)) {
                        // The creator layout binds to QrCodeActivityBindingImpl, while the reader
                        // layout in the next case binds to ScanBindingImpl. The two QR layouts
                        // must not be swapped.
                        return new QrCodeActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_q_rcode_creator is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYQRCODEREADER:
                    if ("layout/activity_q_rcode_reader_0".equals(tag)) {
                        return new ScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_q_rcode_reader is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYSAVE:
                    if ("layout/activity_save_0".equals(tag)) {
                        return new SaveListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_save is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYSAVEDETAIL:
                    if ("layout/activity_save_detail_0".equals(tag)) {
                        // ActivitySaveDetailBinding, FunctionsBinding, IntroBinding, UnitsBinding,
                        // SingleLayoutBinding and CardGridBinding are constructed without an Impl
                        // suffix, unlike the other cases.
                        return new ActivitySaveDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_save_detail is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYTEXTEDITOR:
                    if ("layout/activity_text_editor_0".equals(tag)) {
                        return new TextEditorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_text_editor is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYTRANSLATEAPPSETTING:
                    if ("layout/activity_translate_app_setting_0".equals(tag)) {
                        return new TranslateAppSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_translate_app_setting is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYUNITCONVERTER:
                    if ("layout/activity_unit_converter_0".equals(tag)) {
                        return new UnitConverterActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_unit_converter is invalid. Received: ", tag));
                case LAYOUT_ACTIVITYUNITRECYCLERVIEW:
                    if ("layout/activity_unit_recycler_view_0".equals(tag)) {
                        return new UnitsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for activity_unit_recycler_view is invalid. Received: ", tag));
                case LAYOUT_DRAWERHEADER:
                    if ("layout/drawer_header_0".equals(tag)) {
                        return new SingleLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for drawer_header is invalid. Received: ", tag));
                case LAYOUT_GRIDITEM:
                    if ("layout/grid_item_0".equals(tag)) {
                        return new CardGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for grid_item is invalid. Received: ", tag));
                case LAYOUT_INTRODUCEITEM:
                    if ("layout/introduce_item_0".equals(tag)) {
                        // introduce_item binds to LottieItemBindingImpl and language_item to
                        // FlagItemBindingImpl. When renaming either class, search for it here,
                        // since the layout name gives no hint.
                        return new LottieItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for introduce_item is invalid. Received: ", tag));
                case LAYOUT_LANGUAGEITEM:
                    if ("layout/language_item_0".equals(tag)) {
                        return new FlagItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for language_item is invalid. Received: ", tag));
                case LAYOUT_LOOPITEM:
                    if ("layout/loop_item_0".equals(tag)) {
                        return new TextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for loop_item is invalid. Received: ", tag));
                case LAYOUT_MAINCONTENT:
                    if ("layout/main_content_0".equals(tag)) {
                        return new MainContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for main_content is invalid. Received: ", tag));
                case LAYOUT_SAVEITEMS:
                    if ("layout/save_items_0".equals(tag)) {
                        return new SaveItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for save_items is invalid. Received: ", tag));
                case LAYOUT_UNITITEMS:
                    if ("layout/unit_items_0".equals(tag)) {
                        // unit_items, the last code, binds to CardItemBindingImpl, not to
                        // UnitsBinding, which belongs to activity_unit_recycler_view.
                        return new CardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ResourceUtils.concat("The tag for unit_items is invalid. Received: ", tag));
            }
        }
        // Reached when the layout id is not in the table or a code in the table has no case.
        // Callers then get null rather than an exception.
        return null;
    }

    /**
     * Handles layouts given as several root views. It never builds a binding. It throws only when
     * views is non-empty, the layout is in the table and the first view has no tag, and returns
     * null in every other case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length checks come first, so views[0] is never read for a null or empty
        // array, which returns null instead of throwing. Example: a one-view array for
        // activity_main whose view is tagged returns null, and the same array with an untagged
        // view throws.
        if (!(views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
