/*
 * Holds typed references to the views of the meeting_fragment layout that the code looks up by ID,
 * so callers reach them as fields instead of searching the tree each time. Control runs one way:
 * either inflate overload builds the tree from R.layout.meeting_fragment and passes its root to
 * bind. bind looks up each required descendant and calls the private constructor only when all of
 * them were found. A caller with an already inflated tree can call bind directly. The root must be
 * a ConstraintLayout, a missing view ends in a NullPointerException naming its resource, and every
 * field is final once the binding is built.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.alnotra.alnotra.R;

/**
 * A view binding class for the layout meeting_fragment.xml
 */
public final class MeetingFragmentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind stores the very view it was given, so this field
   * and rootViewChat refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields for place slot 1: a container plus name and address text views. Its emoji view is
   * declared further down with the other emoji fields. Slots 2 to 15 repeat this pattern, and bind
   * requires every one of them, so the layout cannot drop a slot without bind failing.
   */
  @NonNull
  public final ConstraintLayout place1Container;

  @NonNull
  public final TextView place1Name;

  @NonNull
  public final TextView place1Address;

  @NonNull
  public final ConstraintLayout place2Container;

  @NonNull
  public final TextView place2Name;

  @NonNull
  public final TextView place2Address;

  @NonNull
  public final ConstraintLayout place3Container;

  @NonNull
  public final TextView place3Name;

  @NonNull
  public final TextView place3Address;

  @NonNull
  public final ConstraintLayout place4Container;

  @NonNull
  public final TextView place4Name;

  @NonNull
  public final TextView place4Address;

  @NonNull
  public final ConstraintLayout place5Container;

  @NonNull
  public final TextView place5Name;

  @NonNull
  public final TextView place5Address;

  @NonNull
  public final ConstraintLayout place6Container;

  @NonNull
  public final TextView place6Name;

  @NonNull
  public final TextView place6Address;

  @NonNull
  public final ConstraintLayout place7Container;

  @NonNull
  public final TextView place7Name;

  @NonNull
  public final TextView place7Address;

  @NonNull
  public final ConstraintLayout place8Container;

  @NonNull
  public final TextView place8Name;

  @NonNull
  public final TextView place8Address;

  @NonNull
  public final ConstraintLayout place9Container;

  @NonNull
  public final TextView place9Name;

  @NonNull
  public final TextView place9Address;

  @NonNull
  public final ConstraintLayout place10Container;

  @NonNull
  public final TextView place10Name;

  @NonNull
  public final TextView place10Address;

  /**
   * Slot 11 is the last slot declared in this first run. Slots 12 to 15 come after the emoji
   * block, and the constructor parameters follow this declaration order rather than numeric order.
   */
  @NonNull
  public final ConstraintLayout place11Container;

  @NonNull
  public final TextView place11Name;

  @NonNull
  public final TextView place11Address;

  /**
   * Emoji text views for all fifteen slots are grouped here. They share the TextView type with the
   * name and address fields, so the compiler cannot catch two of them swapped in the constructor
   * call.
   */
  @NonNull
  public final TextView place1Emoji;

  @NonNull
  public final TextView place2Emoji;

  @NonNull
  public final TextView place3Emoji;

  @NonNull
  public final TextView place4Emoji;

  @NonNull
  public final TextView place5Emoji;

  @NonNull
  public final TextView place6Emoji;

  @NonNull
  public final TextView place7Emoji;

  @NonNull
  public final TextView place8Emoji;

  @NonNull
  public final TextView place9Emoji;

  @NonNull
  public final TextView place10Emoji;

  @NonNull
  public final TextView place11Emoji;

  @NonNull
  public final TextView place12Emoji;

  @NonNull
  public final TextView place13Emoji;

  @NonNull
  public final TextView place14Emoji;

  @NonNull
  public final TextView place15Emoji;

  /**
   * The container, name and address fields for slots 12 to 15 resume here, after the emoji block.
   */
  @NonNull
  public final ConstraintLayout place12Container;

  @NonNull
  public final TextView place12Name;

  @NonNull
  public final TextView place12Address;

  @NonNull
  public final ConstraintLayout place13Container;

  @NonNull
  public final TextView place13Name;

  @NonNull
  public final TextView place13Address;

  @NonNull
  public final ConstraintLayout place14Container;

  @NonNull
  public final TextView place14Name;

  @NonNull
  public final TextView place14Address;

  @NonNull
  public final ConstraintLayout place15Container;

  @NonNull
  public final TextView place15Name;

  @NonNull
  public final TextView place15Address;

  /**
   * A required MaterialButton found under R.id.settings. The binding only holds it and attaches no
   * listener, so any click handling is set up by whoever uses the binding.
   */
  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final TextView title;

  /**
   * Found under R.id.topBar. It is the last lookup in bind, so it is reported as missing only when
   * every other view was found.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * rootLoading, rootFound and rootEmpty are three required ConstraintLayouts. The binding changes
   * no visibility itself, so choosing which of them shows is left to the code that uses these
   * fields.
   */
  @NonNull
  public final ConstraintLayout rootLoading;

  @NonNull
  public final ConstraintLayout rootFound;

  /**
   * The left and right guidelines are required by bind like every other view, even though a
   * Guideline only serves to position other views.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Unlike the other fields, bind looks this one up by a snake-case ID,
   * R.id.recycler_view_meeting, not one spelled like the field name.
   */
  @NonNull
  public final RecyclerView recyclerViewMeeting;

  /**
   * A SpinKitView found under R.id.loading. The field type ties this class to that library.
   */
  @NonNull
  public final SpinKitView loading;

  /**
   * Not looked up by ID. bind casts the root passed in and stores it here, so this is the same
   * object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout rootViewChat;

  /**
   * A ScrollView found under R.id.scrollEmpty. Like the other views, it must be present for bind
   * to succeed.
   */
  @NonNull
  public final ScrollView scrollEmpty;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final ConstraintLayout rootEmpty;

  @NonNull
  public final TextView placesLabel;

  /**
   * A Lottie animation view found under R.id.emptyMeetingsAnimation. It is the second lookup bind
   * performs, right after emptyLabel.
   */
  @NonNull
  public final LottieAnimationView emptyMeetingsAnimation;

  /**
   * Private, so instances come only from bind, after every looked-up view has proved non-null. The
   * parameter list follows field declaration order. Because many parameters share TextView or
   * ConstraintLayout, a reordered argument still compiles and silently puts the wrong view in a
   * field.
   */
  private MeetingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout place1Container, @NonNull TextView place1Name,
      @NonNull TextView place1Address, @NonNull ConstraintLayout place2Container,
      @NonNull TextView place2Name, @NonNull TextView place2Address,
      @NonNull ConstraintLayout place3Container, @NonNull TextView place3Name,
      @NonNull TextView place3Address, @NonNull ConstraintLayout place4Container,
      @NonNull TextView place4Name, @NonNull TextView place4Address,
      @NonNull ConstraintLayout place5Container, @NonNull TextView place5Name,
      @NonNull TextView place5Address, @NonNull ConstraintLayout place6Container,
      @NonNull TextView place6Name, @NonNull TextView place6Address,
      @NonNull ConstraintLayout place7Container, @NonNull TextView place7Name,
      @NonNull TextView place7Address, @NonNull ConstraintLayout place8Container,
      @NonNull TextView place8Name, @NonNull TextView place8Address,
      @NonNull ConstraintLayout place9Container, @NonNull TextView place9Name,
      @NonNull TextView place9Address, @NonNull ConstraintLayout place10Container,
      @NonNull TextView place10Name, @NonNull TextView place10Address,
      @NonNull ConstraintLayout place11Container, @NonNull TextView place11Name,
      @NonNull TextView place11Address, @NonNull TextView place1Emoji,
      @NonNull TextView place2Emoji, @NonNull TextView place3Emoji,
      @NonNull TextView place4Emoji, @NonNull TextView place5Emoji,
      @NonNull TextView place6Emoji, @NonNull TextView place7Emoji,
      @NonNull TextView place8Emoji, @NonNull TextView place9Emoji,
      @NonNull TextView place10Emoji, @NonNull TextView place11Emoji,
      @NonNull TextView place12Emoji, @NonNull TextView place13Emoji,
      @NonNull TextView place14Emoji, @NonNull TextView place15Emoji,
      @NonNull ConstraintLayout place12Container, @NonNull TextView place12Name,
      @NonNull TextView place12Address, @NonNull ConstraintLayout place13Container,
      @NonNull TextView place13Name, @NonNull TextView place13Address,
      @NonNull ConstraintLayout place14Container, @NonNull TextView place14Name,
      @NonNull TextView place14Address, @NonNull ConstraintLayout place15Container,
      @NonNull TextView place15Name, @NonNull TextView place15Address,
      @NonNull MaterialButton settings, @NonNull TextView title, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout rootLoading, @NonNull ConstraintLayout rootFound,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull RecyclerView recyclerViewMeeting, @NonNull SpinKitView loading,
      @NonNull ConstraintLayout rootViewChat, @NonNull ScrollView scrollEmpty,
      @NonNull TextView emptyLabel, @NonNull ConstraintLayout rootEmpty,
      @NonNull TextView placesLabel, @NonNull LottieAnimationView emptyMeetingsAnimation) {
    // Plain assignments with no checks. Non-null-ness rests entirely on bind having rejected every
    // null lookup before calling this constructor.
    this.rootView = rootView;
    this.place1Container = place1Container;
    this.place1Name = place1Name;
    this.place1Address = place1Address;
    this.place2Container = place2Container;
    this.place2Name = place2Name;
    this.place2Address = place2Address;
    this.place3Container = place3Container;
    this.place3Name = place3Name;
    this.place3Address = place3Address;
    this.place4Container = place4Container;
    this.place4Name = place4Name;
    this.place4Address = place4Address;
    this.place5Container = place5Container;
    this.place5Name = place5Name;
    this.place5Address = place5Address;
    this.place6Container = place6Container;
    this.place6Name = place6Name;
    this.place6Address = place6Address;
    this.place7Container = place7Container;
    this.place7Name = place7Name;
    this.place7Address = place7Address;
    this.place8Container = place8Container;
    this.place8Name = place8Name;
    this.place8Address = place8Address;
    this.place9Container = place9Container;
    this.place9Name = place9Name;
    this.place9Address = place9Address;
    this.place10Container = place10Container;
    this.place10Name = place10Name;
    this.place10Address = place10Address;
    this.place11Container = place11Container;
    this.place11Name = place11Name;
    this.place11Address = place11Address;
    // The emoji fields are assigned as one block, matching where they sit in the parameter list
    // between slot 11 and slot 12.
    this.place1Emoji = place1Emoji;
    this.place2Emoji = place2Emoji;
    this.place3Emoji = place3Emoji;
    this.place4Emoji = place4Emoji;
    this.place5Emoji = place5Emoji;
    this.place6Emoji = place6Emoji;
    this.place7Emoji = place7Emoji;
    this.place8Emoji = place8Emoji;
    this.place9Emoji = place9Emoji;
    this.place10Emoji = place10Emoji;
    this.place11Emoji = place11Emoji;
    this.place12Emoji = place12Emoji;
    this.place13Emoji = place13Emoji;
    this.place14Emoji = place14Emoji;
    this.place15Emoji = place15Emoji;
    // Slots 12 to 15 are assigned after the emoji block, in the same order as their parameters.
    this.place12Container = place12Container;
    this.place12Name = place12Name;
    this.place12Address = place12Address;
    this.place13Container = place13Container;
    this.place13Name = place13Name;
    this.place13Address = place13Address;
    this.place14Container = place14Container;
    this.place14Name = place14Name;
    this.place14Address = place14Address;
    this.place15Container = place15Container;
    this.place15Name = place15Name;
    this.place15Address = place15Address;
    // The remaining views are assigned here. Their argument order in bind must line up with these
    // parameters one for one.
    this.settings = settings;
    this.title = title;
    this.topBar = topBar;
    this.rootLoading = rootLoading;
    this.rootFound = rootFound;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.recyclerViewMeeting = recyclerViewMeeting;
    this.loading = loading;
    // Receives the same cast root that was assigned to rootView, so the two fields cannot diverge.
    this.rootViewChat = rootViewChat;
    this.scrollEmpty = scrollEmpty;
    this.emptyLabel = emptyLabel;
    this.rootEmpty = rootEmpty;
    this.placesLabel = placesLabel;
    this.emptyMeetingsAnimation = emptyMeetingsAnimation;
  }

  /**
   * Narrows the View declared by ViewBinding to the concrete ConstraintLayout, so callers need no
   * cast to use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the three-argument overload never reaches its addView
    // call. With no parent, LayoutInflater creates no LayoutParams for the root, so the root's
    // layout_width and layout_height take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the root's LayoutParams even though inflation itself never
   * attaches. Passing attachToParent as true requires a non-null parent, because the addView call
   * below dereferences it.
   */
  @NonNull
  public static MeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root. With true,
    // LayoutInflater would return parent instead, and bind would receive the parent rather than
    // the meeting layout's root.
    View root = inflater.inflate(R.layout.meeting_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and adds the root as the parent's last child. bind still
      // runs afterwards, so if a view is missing the exception is thrown with the root already
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout with each
   * required ID beneath it. Example: if the layout lacks place3Name, the lookups succeed up to
   * that ID, the break skips the constructor, and the method throws with place3Name in the
   * message.
   */
  @NonNull
  public static MeetingFragmentBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id set, which satisfies Java's definite-assignment rule
    // for the code after it. The success path returns from inside the block, so anything after it
    // runs only on failure.
    missingId: {
      // findChildViewById returns null when no view under rootView carries the ID. Its result is
      // typed by the receiving variable, so a view with the right ID but a different class fails
      // with ClassCastException at the assignment instead of producing the missing-view message.
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, R.id.emptyLabel);
      if (emptyLabel == null) {
        id = R.id.emptyLabel;
        break missingId;
      }

      LottieAnimationView emptyMeetingsAnimation = ViewBindings.findChildViewById(rootView, R.id.emptyMeetingsAnimation);
      if (emptyMeetingsAnimation == null) {
        id = R.id.emptyMeetingsAnimation;
        break missingId;
      }

      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        id = R.id.guidelineLeft;
        break missingId;
      }

      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        id = R.id.guidelineRight;
        break missingId;
      }

      SpinKitView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      // Lookups run sorted by resource name, which is why place10 to place15 come before place1:
      // after the shared "place1", the digit '0' sorts before any letter. So if both place1Name
      // and place10Name are missing, place10Name is the one reported.
      TextView place10Address = ViewBindings.findChildViewById(rootView, R.id.place10Address);
      if (place10Address == null) {
        id = R.id.place10Address;
        break missingId;
      }

      ConstraintLayout place10Container = ViewBindings.findChildViewById(rootView, R.id.place10Container);
      if (place10Container == null) {
        id = R.id.place10Container;
        break missingId;
      }

      TextView place10Emoji = ViewBindings.findChildViewById(rootView, R.id.place10Emoji);
      if (place10Emoji == null) {
        id = R.id.place10Emoji;
        break missingId;
      }

      TextView place10Name = ViewBindings.findChildViewById(rootView, R.id.place10Name);
      if (place10Name == null) {
        id = R.id.place10Name;
        break missingId;
      }

      TextView place11Address = ViewBindings.findChildViewById(rootView, R.id.place11Address);
      if (place11Address == null) {
        id = R.id.place11Address;
        break missingId;
      }

      ConstraintLayout place11Container = ViewBindings.findChildViewById(rootView, R.id.place11Container);
      if (place11Container == null) {
        id = R.id.place11Container;
        break missingId;
      }

      TextView place11Emoji = ViewBindings.findChildViewById(rootView, R.id.place11Emoji);
      if (place11Emoji == null) {
        id = R.id.place11Emoji;
        break missingId;
      }

      TextView place11Name = ViewBindings.findChildViewById(rootView, R.id.place11Name);
      if (place11Name == null) {
        id = R.id.place11Name;
        break missingId;
      }

      TextView place12Address = ViewBindings.findChildViewById(rootView, R.id.place12Address);
      if (place12Address == null) {
        id = R.id.place12Address;
        break missingId;
      }

      ConstraintLayout place12Container = ViewBindings.findChildViewById(rootView, R.id.place12Container);
      if (place12Container == null) {
        id = R.id.place12Container;
        break missingId;
      }

      TextView place12Emoji = ViewBindings.findChildViewById(rootView, R.id.place12Emoji);
      if (place12Emoji == null) {
        id = R.id.place12Emoji;
        break missingId;
      }

      TextView place12Name = ViewBindings.findChildViewById(rootView, R.id.place12Name);
      if (place12Name == null) {
        id = R.id.place12Name;
        break missingId;
      }

      TextView place13Address = ViewBindings.findChildViewById(rootView, R.id.place13Address);
      if (place13Address == null) {
        id = R.id.place13Address;
        break missingId;
      }

      ConstraintLayout place13Container = ViewBindings.findChildViewById(rootView, R.id.place13Container);
      if (place13Container == null) {
        id = R.id.place13Container;
        break missingId;
      }

      TextView place13Emoji = ViewBindings.findChildViewById(rootView, R.id.place13Emoji);
      if (place13Emoji == null) {
        id = R.id.place13Emoji;
        break missingId;
      }

      TextView place13Name = ViewBindings.findChildViewById(rootView, R.id.place13Name);
      if (place13Name == null) {
        id = R.id.place13Name;
        break missingId;
      }

      TextView place14Address = ViewBindings.findChildViewById(rootView, R.id.place14Address);
      if (place14Address == null) {
        id = R.id.place14Address;
        break missingId;
      }

      ConstraintLayout place14Container = ViewBindings.findChildViewById(rootView, R.id.place14Container);
      if (place14Container == null) {
        id = R.id.place14Container;
        break missingId;
      }

      TextView place14Emoji = ViewBindings.findChildViewById(rootView, R.id.place14Emoji);
      if (place14Emoji == null) {
        id = R.id.place14Emoji;
        break missingId;
      }

      TextView place14Name = ViewBindings.findChildViewById(rootView, R.id.place14Name);
      if (place14Name == null) {
        id = R.id.place14Name;
        break missingId;
      }

      TextView place15Address = ViewBindings.findChildViewById(rootView, R.id.place15Address);
      if (place15Address == null) {
        id = R.id.place15Address;
        break missingId;
      }

      ConstraintLayout place15Container = ViewBindings.findChildViewById(rootView, R.id.place15Container);
      if (place15Container == null) {
        id = R.id.place15Container;
        break missingId;
      }

      TextView place15Emoji = ViewBindings.findChildViewById(rootView, R.id.place15Emoji);
      if (place15Emoji == null) {
        id = R.id.place15Emoji;
        break missingId;
      }

      TextView place15Name = ViewBindings.findChildViewById(rootView, R.id.place15Name);
      if (place15Name == null) {
        id = R.id.place15Name;
        break missingId;
      }

      // Slot 1 follows slot 15 in this sorted order. Within each slot, the order is always
      // Address, Container, Emoji, Name.
      TextView place1Address = ViewBindings.findChildViewById(rootView, R.id.place1Address);
      if (place1Address == null) {
        id = R.id.place1Address;
        break missingId;
      }

      ConstraintLayout place1Container = ViewBindings.findChildViewById(rootView, R.id.place1Container);
      if (place1Container == null) {
        id = R.id.place1Container;
        break missingId;
      }

      TextView place1Emoji = ViewBindings.findChildViewById(rootView, R.id.place1Emoji);
      if (place1Emoji == null) {
        id = R.id.place1Emoji;
        break missingId;
      }

      TextView place1Name = ViewBindings.findChildViewById(rootView, R.id.place1Name);
      if (place1Name == null) {
        id = R.id.place1Name;
        break missingId;
      }

      TextView place2Address = ViewBindings.findChildViewById(rootView, R.id.place2Address);
      if (place2Address == null) {
        id = R.id.place2Address;
        break missingId;
      }

      ConstraintLayout place2Container = ViewBindings.findChildViewById(rootView, R.id.place2Container);
      if (place2Container == null) {
        id = R.id.place2Container;
        break missingId;
      }

      TextView place2Emoji = ViewBindings.findChildViewById(rootView, R.id.place2Emoji);
      if (place2Emoji == null) {
        id = R.id.place2Emoji;
        break missingId;
      }

      TextView place2Name = ViewBindings.findChildViewById(rootView, R.id.place2Name);
      if (place2Name == null) {
        id = R.id.place2Name;
        break missingId;
      }

      TextView place3Address = ViewBindings.findChildViewById(rootView, R.id.place3Address);
      if (place3Address == null) {
        id = R.id.place3Address;
        break missingId;
      }

      ConstraintLayout place3Container = ViewBindings.findChildViewById(rootView, R.id.place3Container);
      if (place3Container == null) {
        id = R.id.place3Container;
        break missingId;
      }

      TextView place3Emoji = ViewBindings.findChildViewById(rootView, R.id.place3Emoji);
      if (place3Emoji == null) {
        id = R.id.place3Emoji;
        break missingId;
      }

      TextView place3Name = ViewBindings.findChildViewById(rootView, R.id.place3Name);
      if (place3Name == null) {
        id = R.id.place3Name;
        break missingId;
      }

      TextView place4Address = ViewBindings.findChildViewById(rootView, R.id.place4Address);
      if (place4Address == null) {
        id = R.id.place4Address;
        break missingId;
      }

      ConstraintLayout place4Container = ViewBindings.findChildViewById(rootView, R.id.place4Container);
      if (place4Container == null) {
        id = R.id.place4Container;
        break missingId;
      }

      TextView place4Emoji = ViewBindings.findChildViewById(rootView, R.id.place4Emoji);
      if (place4Emoji == null) {
        id = R.id.place4Emoji;
        break missingId;
      }

      TextView place4Name = ViewBindings.findChildViewById(rootView, R.id.place4Name);
      if (place4Name == null) {
        id = R.id.place4Name;
        break missingId;
      }

      TextView place5Address = ViewBindings.findChildViewById(rootView, R.id.place5Address);
      if (place5Address == null) {
        id = R.id.place5Address;
        break missingId;
      }

      ConstraintLayout place5Container = ViewBindings.findChildViewById(rootView, R.id.place5Container);
      if (place5Container == null) {
        id = R.id.place5Container;
        break missingId;
      }

      TextView place5Emoji = ViewBindings.findChildViewById(rootView, R.id.place5Emoji);
      if (place5Emoji == null) {
        id = R.id.place5Emoji;
        break missingId;
      }

      TextView place5Name = ViewBindings.findChildViewById(rootView, R.id.place5Name);
      if (place5Name == null) {
        id = R.id.place5Name;
        break missingId;
      }

      TextView place6Address = ViewBindings.findChildViewById(rootView, R.id.place6Address);
      if (place6Address == null) {
        id = R.id.place6Address;
        break missingId;
      }

      ConstraintLayout place6Container = ViewBindings.findChildViewById(rootView, R.id.place6Container);
      if (place6Container == null) {
        id = R.id.place6Container;
        break missingId;
      }

      TextView place6Emoji = ViewBindings.findChildViewById(rootView, R.id.place6Emoji);
      if (place6Emoji == null) {
        id = R.id.place6Emoji;
        break missingId;
      }

      TextView place6Name = ViewBindings.findChildViewById(rootView, R.id.place6Name);
      if (place6Name == null) {
        id = R.id.place6Name;
        break missingId;
      }

      TextView place7Address = ViewBindings.findChildViewById(rootView, R.id.place7Address);
      if (place7Address == null) {
        id = R.id.place7Address;
        break missingId;
      }

      ConstraintLayout place7Container = ViewBindings.findChildViewById(rootView, R.id.place7Container);
      if (place7Container == null) {
        id = R.id.place7Container;
        break missingId;
      }

      TextView place7Emoji = ViewBindings.findChildViewById(rootView, R.id.place7Emoji);
      if (place7Emoji == null) {
        id = R.id.place7Emoji;
        break missingId;
      }

      TextView place7Name = ViewBindings.findChildViewById(rootView, R.id.place7Name);
      if (place7Name == null) {
        id = R.id.place7Name;
        break missingId;
      }

      TextView place8Address = ViewBindings.findChildViewById(rootView, R.id.place8Address);
      if (place8Address == null) {
        id = R.id.place8Address;
        break missingId;
      }

      ConstraintLayout place8Container = ViewBindings.findChildViewById(rootView, R.id.place8Container);
      if (place8Container == null) {
        id = R.id.place8Container;
        break missingId;
      }

      TextView place8Emoji = ViewBindings.findChildViewById(rootView, R.id.place8Emoji);
      if (place8Emoji == null) {
        id = R.id.place8Emoji;
        break missingId;
      }

      TextView place8Name = ViewBindings.findChildViewById(rootView, R.id.place8Name);
      if (place8Name == null) {
        id = R.id.place8Name;
        break missingId;
      }

      TextView place9Address = ViewBindings.findChildViewById(rootView, R.id.place9Address);
      if (place9Address == null) {
        id = R.id.place9Address;
        break missingId;
      }

      ConstraintLayout place9Container = ViewBindings.findChildViewById(rootView, R.id.place9Container);
      if (place9Container == null) {
        id = R.id.place9Container;
        break missingId;
      }

      TextView place9Emoji = ViewBindings.findChildViewById(rootView, R.id.place9Emoji);
      if (place9Emoji == null) {
        id = R.id.place9Emoji;
        break missingId;
      }

      TextView place9Name = ViewBindings.findChildViewById(rootView, R.id.place9Name);
      if (place9Name == null) {
        id = R.id.place9Name;
        break missingId;
      }

      // placesLabel sorts after place9Name because '9' comes before 's', so it is checked only
      // once every slot's views were found.
      TextView placesLabel = ViewBindings.findChildViewById(rootView, R.id.placesLabel);
      if (placesLabel == null) {
        id = R.id.placesLabel;
        break missingId;
      }

      // The lookup uses the snake-case resource name. Renaming the field alone would not change
      // which ID is searched.
      RecyclerView recyclerViewMeeting = ViewBindings.findChildViewById(rootView, R.id.recycler_view_meeting);
      if (recyclerViewMeeting == null) {
        id = R.id.recycler_view_meeting;
        break missingId;
      }

      ConstraintLayout rootEmpty = ViewBindings.findChildViewById(rootView, R.id.rootEmpty);
      if (rootEmpty == null) {
        id = R.id.rootEmpty;
        break missingId;
      }

      ConstraintLayout rootFound = ViewBindings.findChildViewById(rootView, R.id.rootFound);
      if (rootFound == null) {
        id = R.id.rootFound;
        break missingId;
      }

      ConstraintLayout rootLoading = ViewBindings.findChildViewById(rootView, R.id.rootLoading);
      if (rootLoading == null) {
        id = R.id.rootLoading;
        break missingId;
      }

      // The root is not searched for but cast directly, at the point where rootViewChat would fall
      // in the sorted order. A root of another class therefore throws ClassCastException here, and
      // only after every lookup above has already succeeded.
      ConstraintLayout rootViewChat = (ConstraintLayout) rootView;

      ScrollView scrollEmpty = ViewBindings.findChildViewById(rootView, R.id.scrollEmpty);
      if (scrollEmpty == null) {
        id = R.id.scrollEmpty;
        break missingId;
      }

      MaterialButton settings = ViewBindings.findChildViewById(rootView, R.id.settings);
      if (settings == null) {
        id = R.id.settings;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // This is the last required view. Passing it means the constructor call below receives only
      // non-null views.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }

      // Reached only when every lookup returned non-null. This cast repeats the one made for
      // rootViewChat, so both fields receive the same instance. The argument order must match the
      // constructor's parameter order exactly.
      return new MeetingFragmentBinding((ConstraintLayout) rootView, place1Container, place1Name,
          place1Address, place2Container, place2Name, place2Address, place3Container, place3Name,
          place3Address, place4Container, place4Name, place4Address, place5Container, place5Name,
          place5Address, place6Container, place6Name, place6Address, place7Container, place7Name,
          place7Address, place8Container, place8Name, place8Address, place9Container, place9Name,
          place9Address, place10Container, place10Name, place10Address, place11Container,
          place11Name, place11Address, place1Emoji, place2Emoji, place3Emoji, place4Emoji,
          place5Emoji, place6Emoji, place7Emoji, place8Emoji, place9Emoji, place10Emoji,
          place11Emoji, place12Emoji, place13Emoji, place14Emoji, place15Emoji, place12Container,
          place12Name, place12Address, place13Container, place13Name, place13Address,
          place14Container, place14Name, place14Address, place15Container, place15Name,
          place15Address, settings, title, topBar, rootLoading, rootFound, guidelineLeft,
          guidelineRight, recyclerViewMeeting, loading, rootViewChat, scrollEmpty, emptyLabel,
          rootEmpty, placesLabel, emptyMeetingsAnimation);
    }
    // Turns the numeric ID back into its full resource name for the message, in the form
    // package:type/entry, e.g. "com.alnotra.alnotra:id/emptyLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so both inflate overloads let it propagate unchanged.
    // Because the lookups stop at the first gap, restoring one missing ID can expose the next
    // missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
