/*
 * Gives typed access to the views of the chat_fragment layout. inflate builds the tree, bind finds
 * each required view by id, and the private constructor stores them in public final fields. Inside
 * the root are three nested ConstraintLayouts (rootEmpty, rootFound, rootLoading), a RecyclerView,
 * a SpinKitView and a Lottie animation view. The binding only exposes references and changes no
 * view state, so which section is shown is left to the caller. bind throws NullPointerException
 * naming the first required id it cannot find.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alnotra.alnotra.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind checks the view's type, so a view with this id that is not a
   * LottieAnimationView fails with ClassCastException during bind.
   */
  @NonNull
  public final LottieAnimationView emptyChatsAnimation;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView peopleLabel;

  @NonNull
  public final TextView peopleLabelFound;

  @NonNull
  public final ImageView person1;

  @NonNull
  public final ImageView person1Found;

  @NonNull
  public final RecyclerView recyclerViewChat;

  /**
   * One of the three nested ConstraintLayouts found by id below the root; each is a separate
   * object from rootViewChat, which is the root.
   */
  @NonNull
  public final ConstraintLayout rootEmpty;

  @NonNull
  public final ConstraintLayout rootFound;

  @NonNull
  public final ConstraintLayout rootLoading;

  /**
   * bind fills this by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootViewChat;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Called only from bind, after all lookups have succeeded; the arguments follow the order of
   * that call.
   */
  private ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView emptyChatsAnimation, @NonNull TextView emptyLabel,
      @NonNull TextView emptySubtitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull SpinKitView loading,
      @NonNull TextView peopleLabel, @NonNull TextView peopleLabelFound,
      @NonNull ImageView person1, @NonNull ImageView person1Found,
      @NonNull RecyclerView recyclerViewChat, @NonNull ConstraintLayout rootEmpty,
      @NonNull ConstraintLayout rootFound, @NonNull ConstraintLayout rootLoading,
      @NonNull ConstraintLayout rootViewChat, @NonNull TextView title,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.emptyChatsAnimation = emptyChatsAnimation;
    this.emptyLabel = emptyLabel;
    this.emptySubtitle = emptySubtitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.loading = loading;
    this.peopleLabel = peopleLabel;
    this.peopleLabelFound = peopleLabelFound;
    this.person1 = person1;
    this.person1Found = person1Found;
    this.recyclerViewChat = recyclerViewChat;
    this.rootEmpty = rootEmpty;
    this.rootFound = rootFound;
    this.rootLoading = rootLoading;
    this.rootViewChat = rootViewChat;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams during inflation. When attachToParent is true,
   * addView does the attaching afterwards, and that path needs a non-null parent.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in the order listed below, from emptyChatsAnimation to topBar, and the
   * first null leaves the labeled block. For example, if recycler_view_chat and title are both
   * missing, only recycler_view_chat is reported. The root is cast after rootLoading is found, so
   * a root that is not a ConstraintLayout but has those children gives ClassCastException rather
   * than the missing-id message.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyChatsAnimation;
      LottieAnimationView emptyChatsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatsAnimation == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.peopleLabel;
      TextView peopleLabel = ViewBindings.findChildViewById(rootView, id);
      if (peopleLabel == null) {
        break missingId;
      }

      id = R.id.peopleLabelFound;
      TextView peopleLabelFound = ViewBindings.findChildViewById(rootView, id);
      if (peopleLabelFound == null) {
        break missingId;
      }

      id = R.id.person1;
      ImageView person1 = ViewBindings.findChildViewById(rootView, id);
      if (person1 == null) {
        break missingId;
      }

      id = R.id.person1Found;
      ImageView person1Found = ViewBindings.findChildViewById(rootView, id);
      if (person1Found == null) {
        break missingId;
      }

      id = R.id.recycler_view_chat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.rootEmpty;
      ConstraintLayout rootEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rootEmpty == null) {
        break missingId;
      }

      id = R.id.rootFound;
      ConstraintLayout rootFound = ViewBindings.findChildViewById(rootView, id);
      if (rootFound == null) {
        break missingId;
      }

      id = R.id.rootLoading;
      ConstraintLayout rootLoading = ViewBindings.findChildViewById(rootView, id);
      if (rootLoading == null) {
        break missingId;
      }

      // There is no lookup here, because findChildViewById searches only the root's descendants;
      // the root fills this slot directly.
      ConstraintLayout rootViewChat = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ChatFragmentBinding((ConstraintLayout) rootView, emptyChatsAnimation, emptyLabel,
          emptySubtitle, guidelineLeft, guidelineRight, loading, peopleLabel, peopleLabelFound,
          person1, person1Found, recyclerViewChat, rootEmpty, rootFound, rootLoading, rootViewChat,
          title, topBar);
    }
    // Converts the failing id into its package:type/name resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
