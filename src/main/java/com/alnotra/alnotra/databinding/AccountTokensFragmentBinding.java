/*
 * Binds the views of the account_tokens_fragment layout to typed final fields, so callers can
 * reach them without doing their own id lookups. Callers come in through one of the inflate
 * overloads, which inflate the layout and hand its root to bind, or they call bind directly on a
 * hierarchy that already exists. bind looks up each required id below the root in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that id's
 * resource. Only when every lookup succeeds does it call the private constructor, which stores
 * each view in its field. Most fields come in groups that share a prefix: an ImageView ...Coin, a
 * ConstraintLayout ...Container, an ImageView ...Image and a TextView ...TokensNumber, and some
 * groups add a LinearProgressIndicator ...Indicator and a TextView ...Label. Beyond these
 * references, which are never reassigned, the binding keeps no state.
 */
package com.alnotra.alnotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alnotra.alnotra.R;

public final class AccountTokensFragmentBinding implements ViewBinding {
  /**
   * The root this binding was built on, returned by getRoot. bind passes the same cast object here
   * and to the public rootView field, so for instances made by bind the two always refer to one
   * view. Being private, it is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * back is a MaterialButton found by R.id.back. It is the first id bind checks, so when several
   * views are absent from the layout, back is the one the exception names.
   */
  @NonNull
  public final MaterialButton back;

  /**
   * bioCoin opens the bio group of four views: bioCoin, bioContainer, bioImage and
   * bioTokensNumber. A view under R.id.bioCoin that is not an ImageView fails with a
   * ClassCastException at its assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final ImageView bioCoin;

  /**
   * bioContainer is typed ConstraintLayout. If the layout changes this element to another
   * ViewGroup type, bind fails at run time with a ClassCastException instead of at compile time.
   */
  @NonNull
  public final ConstraintLayout bioContainer;

  /**
   * bioImage and bioCoin are both ImageView fields in the same group. The constructor call in bind
   * passes them by position, so swapping the two would still compile and would only show up as the
   * wrong view being driven.
   */
  @NonNull
  public final ImageView bioImage;

  /**
   * bioTokensNumber is a TextView. The binding only holds the reference and sets no text, so
   * whatever the layout declares stays until a caller changes it.
   */
  @NonNull
  public final TextView bioTokensNumber;

  /**
   * emailCoin begins the email group, which has the same four-member shape as the bio group.
   * Within a group the members are checked in name order, so emailCoin is found before
   * emailContainer, emailImage and emailTokensNumber.
   */
  @NonNull
  public final ImageView emailCoin;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ImageView emailImage;

  /**
   * emailTokensNumber is the last email lookup. If it is absent, the exception names it even
   * though every earlier email view was found, because the check stops only at the first null.
   */
  @NonNull
  public final TextView emailTokensNumber;

  /**
   * fullscreenImage is the one field whose resource id is not spelled like the field. bind looks
   * it up as R.id.fullscreen_image, so renaming it in the layout means updating that id, not one
   * called fullscreenImage.
   */
  @NonNull
  public final ImageView fullscreenImage;

  /**
   * guidelineLeft and guidelineRight are ConstraintLayout Guideline views. They are required like
   * every other field, so removing either from the layout makes bind throw even if no caller reads
   * them.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView heightCoin;

  @NonNull
  public final ConstraintLayout heightContainer;

  @NonNull
  public final ImageView heightImage;

  /**
   * heightTokensNumber is the last member of the height group; the standalone indicator field is
   * checked right after it.
   */
  @NonNull
  public final TextView heightTokensNumber;

  /**
   * indicator is a LinearProgressIndicator that stands apart from the per-group ...Indicator
   * fields. In name order it falls between heightTokensNumber and instagramCoin, because "ind"
   * sorts before "ins", so bind checks it there.
   */
  @NonNull
  public final LinearProgressIndicator indicator;

  /**
   * instagramCoin opens the instagram group of four views: Coin, Container, Image and
   * TokensNumber. Each one must exist under the root with exactly the type declared here.
   */
  @NonNull
  public final ImageView instagramCoin;

  @NonNull
  public final ConstraintLayout instagramContainer;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final TextView instagramTokensNumber;

  /**
   * jobCoin opens the job group, which has the same four-member shape. None of these views is
   * given a listener or value by the binding; callers wire them up after bind returns.
   */
  @NonNull
  public final ImageView jobCoin;

  @NonNull
  public final ConstraintLayout jobContainer;

  @NonNull
  public final ImageView jobImage;

  @NonNull
  public final TextView jobTokensNumber;

  /**
   * liveInCoin opens the liveIn group of four. Its ids keep the camel-case spelling of the fields,
   * so R.id.liveInCoin must exist exactly as written.
   */
  @NonNull
  public final ImageView liveInCoin;

  @NonNull
  public final ConstraintLayout liveInContainer;

  @NonNull
  public final ImageView liveInImage;

  @NonNull
  public final TextView liveInTokensNumber;

  /**
   * login14Coin opens the first of the six-member groups. Besides Coin, Container, Image and
   * TokensNumber, each login group has a LinearProgressIndicator ...Indicator and a TextView
   * ...Label, and dropping either of those from the layout breaks binding for the whole screen.
   */
  @NonNull
  public final ImageView login14Coin;

  @NonNull
  public final ConstraintLayout login14Container;

  @NonNull
  public final ImageView login14Image;

  /**
   * login14Indicator is a LinearProgressIndicator. The binding sets no progress or maximum on it,
   * so both are left to the layout attributes and to callers.
   */
  @NonNull
  public final LinearProgressIndicator login14Indicator;

  /**
   * login14Label is a TextView separate from login14TokensNumber. Both are TextView, so swapping
   * them in the constructor call would compile and would only show on screen.
   */
  @NonNull
  public final TextView login14Label;

  @NonNull
  public final TextView login14TokensNumber;

  /**
   * login180Coin opens the login180 group. Order follows characters, not numeric value: login180
   * comes after login14 because '4' sorts before '8', and before login30 because '1' sorts before
   * '3'.
   */
  @NonNull
  public final ImageView login180Coin;

  @NonNull
  public final ConstraintLayout login180Container;

  @NonNull
  public final ImageView login180Image;

  @NonNull
  public final LinearProgressIndicator login180Indicator;

  @NonNull
  public final TextView login180Label;

  @NonNull
  public final TextView login180TokensNumber;

  /**
   * login30Coin opens the login30 group of six views, each looked up and null-checked in turn
   * before the next one.
   */
  @NonNull
  public final ImageView login30Coin;

  @NonNull
  public final ConstraintLayout login30Container;

  @NonNull
  public final ImageView login30Image;

  @NonNull
  public final LinearProgressIndicator login30Indicator;

  @NonNull
  public final TextView login30Label;

  @NonNull
  public final TextView login30TokensNumber;

  /**
   * login365Coin opens the login365 group. It is checked before login7 because, comparing
   * login365Coin with login7Coin, '3' sorts before '7'.
   */
  @NonNull
  public final ImageView login365Coin;

  @NonNull
  public final ConstraintLayout login365Container;

  @NonNull
  public final ImageView login365Image;

  @NonNull
  public final LinearProgressIndicator login365Indicator;

  @NonNull
  public final TextView login365Label;

  @NonNull
  public final TextView login365TokensNumber;

  /**
   * login7Coin opens the login7 group. Traced through name order, the login groups are checked as
   * 14, 180, 30, 365, 7 and then 90.
   */
  @NonNull
  public final ImageView login7Coin;

  @NonNull
  public final ConstraintLayout login7Container;

  @NonNull
  public final ImageView login7Image;

  @NonNull
  public final LinearProgressIndicator login7Indicator;

  @NonNull
  public final TextView login7Label;

  @NonNull
  public final TextView login7TokensNumber;

  /**
   * login90Coin opens the last login group. Its six views end the login block of lookups, which is
   * followed by the lookingFor group.
   */
  @NonNull
  public final ImageView login90Coin;

  @NonNull
  public final ConstraintLayout login90Container;

  @NonNull
  public final ImageView login90Image;

  @NonNull
  public final LinearProgressIndicator login90Indicator;

  @NonNull
  public final TextView login90Label;

  @NonNull
  public final TextView login90TokensNumber;

  /**
   * lookingForCoin opens a four-member group with no Indicator or Label. It follows all login
   * groups because, after the shared "lo", 'g' sorts before 'o'.
   */
  @NonNull
  public final ImageView lookingForCoin;

  @NonNull
  public final ConstraintLayout lookingForContainer;

  @NonNull
  public final ImageView lookingForImage;

  @NonNull
  public final TextView lookingForTokensNumber;

  /**
   * match10Coin opens the first match group of six views. match10 is checked before match1
   * because, comparing match10Coin with match1Coin, '0' sorts before 'C'.
   */
  @NonNull
  public final ImageView match10Coin;

  @NonNull
  public final ConstraintLayout match10Container;

  @NonNull
  public final ImageView match10Image;

  @NonNull
  public final LinearProgressIndicator match10Indicator;

  @NonNull
  public final TextView match10Label;

  @NonNull
  public final TextView match10TokensNumber;

  /**
   * match1Coin opens the match1 group, the second match group checked even though its number is
   * the smallest.
   */
  @NonNull
  public final ImageView match1Coin;

  @NonNull
  public final ConstraintLayout match1Container;

  @NonNull
  public final ImageView match1Image;

  @NonNull
  public final LinearProgressIndicator match1Indicator;

  @NonNull
  public final TextView match1Label;

  @NonNull
  public final TextView match1TokensNumber;

  /**
   * match25Coin opens the match25 group of six views. Like the other match groups, it includes its
   * own LinearProgressIndicator and Label.
   */
  @NonNull
  public final ImageView match25Coin;

  @NonNull
  public final ConstraintLayout match25Container;

  @NonNull
  public final ImageView match25Image;

  @NonNull
  public final LinearProgressIndicator match25Indicator;

  @NonNull
  public final TextView match25Label;

  @NonNull
  public final TextView match25TokensNumber;

  /**
   * match3Coin opens the match3 group, checked after match25 because '2' sorts before '3'.
   */
  @NonNull
  public final ImageView match3Coin;

  @NonNull
  public final ConstraintLayout match3Container;

  @NonNull
  public final ImageView match3Image;

  @NonNull
  public final LinearProgressIndicator match3Indicator;

  @NonNull
  public final TextView match3Label;

  @NonNull
  public final TextView match3TokensNumber;

  /**
   * match5Coin opens the last match group. Its match5TokensNumber lookup is the final check before
   * the photo group.
   */
  @NonNull
  public final ImageView match5Coin;

  @NonNull
  public final ConstraintLayout match5Container;

  @NonNull
  public final ImageView match5Image;

  @NonNull
  public final LinearProgressIndicator match5Indicator;

  @NonNull
  public final TextView match5Label;

  @NonNull
  public final TextView match5TokensNumber;

  /**
   * photoCoin opens the photo group of four views. This group and the groups up to relationship
   * have no Indicator or Label.
   */
  @NonNull
  public final ImageView photoCoin;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoTokensNumber;

  /**
   * picturesCoin opens the pictures group, checked after photo because, comparing the two names,
   * 'o' sorts before 'i' is false; "ph" sorts before "pi" since 'h' comes before 'i'.
   */
  @NonNull
  public final ImageView picturesCoin;

  @NonNull
  public final ConstraintLayout picturesContainer;

  @NonNull
  public final ImageView picturesImage;

  @NonNull
  public final TextView picturesTokensNumber;

  /**
   * rateCoin opens the rate group of four views, checked before the recommend group.
   */
  @NonNull
  public final ImageView rateCoin;

  @NonNull
  public final ConstraintLayout rateContainer;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final TextView rateTokensNumber;

  /**
   * recommendCoin opens the recommend group of four views: Coin, Container, Image and
   * TokensNumber.
   */
  @NonNull
  public final ImageView recommendCoin;

  @NonNull
  public final ConstraintLayout recommendContainer;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final TextView recommendTokensNumber;

  /**
   * relationshipCoin opens the relationship group. Its four lookups are the last ones bind runs
   * before it casts the root to ConstraintLayout.
   */
  @NonNull
  public final ImageView relationshipCoin;

  @NonNull
  public final ConstraintLayout relationshipContainer;

  @NonNull
  public final ImageView relationshipImage;

  @NonNull
  public final TextView relationshipTokensNumber;

  /**
   * rootView is the public view of the same root object held in rootView_. bind fills it from
   * rootView2, which is the parameter cast to ConstraintLayout, so rootView == getRoot() for every
   * instance bind builds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * scroll is a ScrollView and the first lookup after the root cast. A root that is not a
   * ConstraintLayout therefore fails before scroll is ever looked up.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * swipe1000Coin opens the first swipe group of six views. swipe1000 is checked before swipe100
   * because, comparing swipe1000Coin with swipe100Coin, '0' sorts before 'C'.
   */
  @NonNull
  public final ImageView swipe1000Coin;

  @NonNull
  public final ConstraintLayout swipe1000Container;

  @NonNull
  public final ImageView swipe1000Image;

  @NonNull
  public final LinearProgressIndicator swipe1000Indicator;

  @NonNull
  public final TextView swipe1000Label;

  @NonNull
  public final TextView swipe1000TokensNumber;

  /**
   * swipe100Coin opens the swipe100 group, which follows swipe1000 and precedes swipe10 by the
   * same character rule.
   */
  @NonNull
  public final ImageView swipe100Coin;

  @NonNull
  public final ConstraintLayout swipe100Container;

  @NonNull
  public final ImageView swipe100Image;

  @NonNull
  public final LinearProgressIndicator swipe100Indicator;

  @NonNull
  public final TextView swipe100Label;

  @NonNull
  public final TextView swipe100TokensNumber;

  /**
   * swipe10Coin opens the swipe10 group. Traced through, the swipe groups are checked as 1000,
   * 100, 10, 250, 500 and then 50.
   */
  @NonNull
  public final ImageView swipe10Coin;

  @NonNull
  public final ConstraintLayout swipe10Container;

  @NonNull
  public final ImageView swipe10Image;

  @NonNull
  public final LinearProgressIndicator swipe10Indicator;

  @NonNull
  public final TextView swipe10Label;

  @NonNull
  public final TextView swipe10TokensNumber;

  /**
   * swipe250Coin opens the swipe250 group of six views, including its own Indicator and Label.
   */
  @NonNull
  public final ImageView swipe250Coin;

  @NonNull
  public final ConstraintLayout swipe250Container;

  @NonNull
  public final ImageView swipe250Image;

  @NonNull
  public final LinearProgressIndicator swipe250Indicator;

  @NonNull
  public final TextView swipe250Label;

  @NonNull
  public final TextView swipe250TokensNumber;

  /**
   * swipe500Coin opens the swipe500 group, checked before swipe50 because '0' sorts before 'C' at
   * the seventh character.
   */
  @NonNull
  public final ImageView swipe500Coin;

  @NonNull
  public final ConstraintLayout swipe500Container;

  @NonNull
  public final ImageView swipe500Image;

  @NonNull
  public final LinearProgressIndicator swipe500Indicator;

  @NonNull
  public final TextView swipe500Label;

  @NonNull
  public final TextView swipe500TokensNumber;

  /**
   * swipe50Coin opens the last plain swipe group. The swipeDays groups come after it because the
   * letter 'D' sorts after every digit.
   */
  @NonNull
  public final ImageView swipe50Coin;

  @NonNull
  public final ConstraintLayout swipe50Container;

  @NonNull
  public final ImageView swipe50Image;

  @NonNull
  public final LinearProgressIndicator swipe50Indicator;

  @NonNull
  public final TextView swipe50Label;

  @NonNull
  public final TextView swipe50TokensNumber;

  /**
   * swipeDays14Coin opens the first swipeDays group. These groups repeat the six-member shape
   * under their own distinct ids, so each one needs its own entries in the layout.
   */
  @NonNull
  public final ImageView swipeDays14Coin;

  @NonNull
  public final ConstraintLayout swipeDays14Container;

  @NonNull
  public final ImageView swipeDays14Image;

  @NonNull
  public final LinearProgressIndicator swipeDays14Indicator;

  @NonNull
  public final TextView swipeDays14Label;

  @NonNull
  public final TextView swipeDays14TokensNumber;

  /**
   * swipeDays180Coin opens the swipeDays180 group, which follows the same character ordering as
   * the login groups: 14, 180, 30, 365, 7, 90.
   */
  @NonNull
  public final ImageView swipeDays180Coin;

  @NonNull
  public final ConstraintLayout swipeDays180Container;

  @NonNull
  public final ImageView swipeDays180Image;

  @NonNull
  public final LinearProgressIndicator swipeDays180Indicator;

  @NonNull
  public final TextView swipeDays180Label;

  @NonNull
  public final TextView swipeDays180TokensNumber;

  /**
   * swipeDays30Coin opens the swipeDays30 group of six views.
   */
  @NonNull
  public final ImageView swipeDays30Coin;

  @NonNull
  public final ConstraintLayout swipeDays30Container;

  @NonNull
  public final ImageView swipeDays30Image;

  @NonNull
  public final LinearProgressIndicator swipeDays30Indicator;

  @NonNull
  public final TextView swipeDays30Label;

  @NonNull
  public final TextView swipeDays30TokensNumber;

  /**
   * swipeDays365Coin opens the swipeDays365 group; its Indicator and Label are required like its
   * other members.
   */
  @NonNull
  public final ImageView swipeDays365Coin;

  @NonNull
  public final ConstraintLayout swipeDays365Container;

  @NonNull
  public final ImageView swipeDays365Image;

  @NonNull
  public final LinearProgressIndicator swipeDays365Indicator;

  @NonNull
  public final TextView swipeDays365Label;

  @NonNull
  public final TextView swipeDays365TokensNumber;

  /**
   * swipeDays7Coin opens the swipeDays7 group, checked after swipeDays365 and before swipeDays90.
   */
  @NonNull
  public final ImageView swipeDays7Coin;

  @NonNull
  public final ConstraintLayout swipeDays7Container;

  @NonNull
  public final ImageView swipeDays7Image;

  @NonNull
  public final LinearProgressIndicator swipeDays7Indicator;

  @NonNull
  public final TextView swipeDays7Label;

  @NonNull
  public final TextView swipeDays7TokensNumber;

  /**
   * swipeDays90Coin opens the last swipeDays group. After its six lookups, bind moves on to the
   * standalone title and token views.
   */
  @NonNull
  public final ImageView swipeDays90Coin;

  @NonNull
  public final ConstraintLayout swipeDays90Container;

  @NonNull
  public final ImageView swipeDays90Image;

  @NonNull
  public final LinearProgressIndicator swipeDays90Indicator;

  @NonNull
  public final TextView swipeDays90Label;

  @NonNull
  public final TextView swipeDays90TokensNumber;

  /**
   * title is a standalone TextView found by R.id.title; it sits outside any prefixed group.
   */
  @NonNull
  public final TextView title;

  /**
   * tokensLabel is a TextView checked right before tokensNumber, since "tokensL" sorts before
   * "tokensN".
   */
  @NonNull
  public final TextView tokensLabel;

  /**
   * tokensNumber is a standalone TextView, separate from every per-group ...TokensNumber field and
   * from usableTokensNumber.
   */
  @NonNull
  public final TextView tokensNumber;

  /**
   * topBar is a LinearLayout. It is the only field of that type, so the layout element must be a
   * LinearLayout or a subclass of one.
   */
  @NonNull
  public final LinearLayout topBar;

  /**
   * usableTokensNumber is another standalone TextView, looked up just before the verify group.
   */
  @NonNull
  public final TextView usableTokensNumber;

  /**
   * verifyCoin opens the verify group of four views. Its last member, verifyTokensNumber, is the
   * final lookup bind makes before constructing the binding.
   */
  @NonNull
  public final ImageView verifyCoin;

  @NonNull
  public final ConstraintLayout verifyContainer;

  @NonNull
  public final ImageView verifyImage;

  @NonNull
  public final TextView verifyTokensNumber;

  /**
   * Only stores each reference and checks nothing, so the non-null guarantee comes entirely from
   * bind, which is the sole caller inside this class. Many neighbouring parameters share a type,
   * so the argument order in bind must match this list exactly, or views would land in the wrong
   * fields without any compile error.
   */
  private AccountTokensFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialButton back, @NonNull ImageView bioCoin,
      @NonNull ConstraintLayout bioContainer, @NonNull ImageView bioImage,
      @NonNull TextView bioTokensNumber, @NonNull ImageView emailCoin,
      @NonNull ConstraintLayout emailContainer, @NonNull ImageView emailImage,
      @NonNull TextView emailTokensNumber, @NonNull ImageView fullscreenImage,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView heightCoin, @NonNull ConstraintLayout heightContainer,
      @NonNull ImageView heightImage, @NonNull TextView heightTokensNumber,
      @NonNull LinearProgressIndicator indicator, @NonNull ImageView instagramCoin,
      @NonNull ConstraintLayout instagramContainer, @NonNull ImageView instagramImage,
      @NonNull TextView instagramTokensNumber, @NonNull ImageView jobCoin,
      @NonNull ConstraintLayout jobContainer, @NonNull ImageView jobImage,
      @NonNull TextView jobTokensNumber, @NonNull ImageView liveInCoin,
      @NonNull ConstraintLayout liveInContainer, @NonNull ImageView liveInImage,
      @NonNull TextView liveInTokensNumber, @NonNull ImageView login14Coin,
      @NonNull ConstraintLayout login14Container, @NonNull ImageView login14Image,
      @NonNull LinearProgressIndicator login14Indicator, @NonNull TextView login14Label,
      @NonNull TextView login14TokensNumber, @NonNull ImageView login180Coin,
      @NonNull ConstraintLayout login180Container, @NonNull ImageView login180Image,
      @NonNull LinearProgressIndicator login180Indicator, @NonNull TextView login180Label,
      @NonNull TextView login180TokensNumber, @NonNull ImageView login30Coin,
      @NonNull ConstraintLayout login30Container, @NonNull ImageView login30Image,
      @NonNull LinearProgressIndicator login30Indicator, @NonNull TextView login30Label,
      @NonNull TextView login30TokensNumber, @NonNull ImageView login365Coin,
      @NonNull ConstraintLayout login365Container, @NonNull ImageView login365Image,
      @NonNull LinearProgressIndicator login365Indicator, @NonNull TextView login365Label,
      @NonNull TextView login365TokensNumber, @NonNull ImageView login7Coin,
      @NonNull ConstraintLayout login7Container, @NonNull ImageView login7Image,
      @NonNull LinearProgressIndicator login7Indicator, @NonNull TextView login7Label,
      @NonNull TextView login7TokensNumber, @NonNull ImageView login90Coin,
      @NonNull ConstraintLayout login90Container, @NonNull ImageView login90Image,
      @NonNull LinearProgressIndicator login90Indicator, @NonNull TextView login90Label,
      @NonNull TextView login90TokensNumber, @NonNull ImageView lookingForCoin,
      @NonNull ConstraintLayout lookingForContainer, @NonNull ImageView lookingForImage,
      @NonNull TextView lookingForTokensNumber, @NonNull ImageView match10Coin,
      @NonNull ConstraintLayout match10Container, @NonNull ImageView match10Image,
      @NonNull LinearProgressIndicator match10Indicator, @NonNull TextView match10Label,
      @NonNull TextView match10TokensNumber, @NonNull ImageView match1Coin,
      @NonNull ConstraintLayout match1Container, @NonNull ImageView match1Image,
      @NonNull LinearProgressIndicator match1Indicator, @NonNull TextView match1Label,
      @NonNull TextView match1TokensNumber, @NonNull ImageView match25Coin,
      @NonNull ConstraintLayout match25Container, @NonNull ImageView match25Image,
      @NonNull LinearProgressIndicator match25Indicator, @NonNull TextView match25Label,
      @NonNull TextView match25TokensNumber, @NonNull ImageView match3Coin,
      @NonNull ConstraintLayout match3Container, @NonNull ImageView match3Image,
      @NonNull LinearProgressIndicator match3Indicator, @NonNull TextView match3Label,
      @NonNull TextView match3TokensNumber, @NonNull ImageView match5Coin,
      @NonNull ConstraintLayout match5Container, @NonNull ImageView match5Image,
      @NonNull LinearProgressIndicator match5Indicator, @NonNull TextView match5Label,
      @NonNull TextView match5TokensNumber, @NonNull ImageView photoCoin,
      @NonNull ConstraintLayout photoContainer, @NonNull ImageView photoImage,
      @NonNull TextView photoTokensNumber, @NonNull ImageView picturesCoin,
      @NonNull ConstraintLayout picturesContainer, @NonNull ImageView picturesImage,
      @NonNull TextView picturesTokensNumber, @NonNull ImageView rateCoin,
      @NonNull ConstraintLayout rateContainer, @NonNull ImageView rateImage,
      @NonNull TextView rateTokensNumber, @NonNull ImageView recommendCoin,
      @NonNull ConstraintLayout recommendContainer, @NonNull ImageView recommendImage,
      @NonNull TextView recommendTokensNumber, @NonNull ImageView relationshipCoin,
      @NonNull ConstraintLayout relationshipContainer, @NonNull ImageView relationshipImage,
      @NonNull TextView relationshipTokensNumber, @NonNull ConstraintLayout rootView,
      @NonNull ScrollView scroll, @NonNull ImageView swipe1000Coin,
      @NonNull ConstraintLayout swipe1000Container, @NonNull ImageView swipe1000Image,
      @NonNull LinearProgressIndicator swipe1000Indicator, @NonNull TextView swipe1000Label,
      @NonNull TextView swipe1000TokensNumber, @NonNull ImageView swipe100Coin,
      @NonNull ConstraintLayout swipe100Container, @NonNull ImageView swipe100Image,
      @NonNull LinearProgressIndicator swipe100Indicator, @NonNull TextView swipe100Label,
      @NonNull TextView swipe100TokensNumber, @NonNull ImageView swipe10Coin,
      @NonNull ConstraintLayout swipe10Container, @NonNull ImageView swipe10Image,
      @NonNull LinearProgressIndicator swipe10Indicator, @NonNull TextView swipe10Label,
      @NonNull TextView swipe10TokensNumber, @NonNull ImageView swipe250Coin,
      @NonNull ConstraintLayout swipe250Container, @NonNull ImageView swipe250Image,
      @NonNull LinearProgressIndicator swipe250Indicator, @NonNull TextView swipe250Label,
      @NonNull TextView swipe250TokensNumber, @NonNull ImageView swipe500Coin,
      @NonNull ConstraintLayout swipe500Container, @NonNull ImageView swipe500Image,
      @NonNull LinearProgressIndicator swipe500Indicator, @NonNull TextView swipe500Label,
      @NonNull TextView swipe500TokensNumber, @NonNull ImageView swipe50Coin,
      @NonNull ConstraintLayout swipe50Container, @NonNull ImageView swipe50Image,
      @NonNull LinearProgressIndicator swipe50Indicator, @NonNull TextView swipe50Label,
      @NonNull TextView swipe50TokensNumber, @NonNull ImageView swipeDays14Coin,
      @NonNull ConstraintLayout swipeDays14Container, @NonNull ImageView swipeDays14Image,
      @NonNull LinearProgressIndicator swipeDays14Indicator, @NonNull TextView swipeDays14Label,
      @NonNull TextView swipeDays14TokensNumber, @NonNull ImageView swipeDays180Coin,
      @NonNull ConstraintLayout swipeDays180Container, @NonNull ImageView swipeDays180Image,
      @NonNull LinearProgressIndicator swipeDays180Indicator, @NonNull TextView swipeDays180Label,
      @NonNull TextView swipeDays180TokensNumber, @NonNull ImageView swipeDays30Coin,
      @NonNull ConstraintLayout swipeDays30Container, @NonNull ImageView swipeDays30Image,
      @NonNull LinearProgressIndicator swipeDays30Indicator, @NonNull TextView swipeDays30Label,
      @NonNull TextView swipeDays30TokensNumber, @NonNull ImageView swipeDays365Coin,
      @NonNull ConstraintLayout swipeDays365Container, @NonNull ImageView swipeDays365Image,
      @NonNull LinearProgressIndicator swipeDays365Indicator, @NonNull TextView swipeDays365Label,
      @NonNull TextView swipeDays365TokensNumber, @NonNull ImageView swipeDays7Coin,
      @NonNull ConstraintLayout swipeDays7Container, @NonNull ImageView swipeDays7Image,
      @NonNull LinearProgressIndicator swipeDays7Indicator, @NonNull TextView swipeDays7Label,
      @NonNull TextView swipeDays7TokensNumber, @NonNull ImageView swipeDays90Coin,
      @NonNull ConstraintLayout swipeDays90Container, @NonNull ImageView swipeDays90Image,
      @NonNull LinearProgressIndicator swipeDays90Indicator, @NonNull TextView swipeDays90Label,
      @NonNull TextView swipeDays90TokensNumber, @NonNull TextView title,
      @NonNull TextView tokensLabel, @NonNull TextView tokensNumber, @NonNull LinearLayout topBar,
      @NonNull TextView usableTokensNumber, @NonNull ImageView verifyCoin,
      @NonNull ConstraintLayout verifyContainer, @NonNull ImageView verifyImage,
      @NonNull TextView verifyTokensNumber) {
    // rootView_ receives the first argument, the parameter of bind cast to ConstraintLayout, which
    // getRoot later returns.
    this.rootView_ = rootView_;
    this.back = back;
    this.bioCoin = bioCoin;
    this.bioContainer = bioContainer;
    this.bioImage = bioImage;
    this.bioTokensNumber = bioTokensNumber;
    this.emailCoin = emailCoin;
    this.emailContainer = emailContainer;
    this.emailImage = emailImage;
    this.emailTokensNumber = emailTokensNumber;
    // Stored under the field name, although bind found this view under the id fullscreen_image.
    this.fullscreenImage = fullscreenImage;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.heightCoin = heightCoin;
    this.heightContainer = heightContainer;
    this.heightImage = heightImage;
    this.heightTokensNumber = heightTokensNumber;
    this.indicator = indicator;
    this.instagramCoin = instagramCoin;
    this.instagramContainer = instagramContainer;
    this.instagramImage = instagramImage;
    this.instagramTokensNumber = instagramTokensNumber;
    this.jobCoin = jobCoin;
    this.jobContainer = jobContainer;
    this.jobImage = jobImage;
    this.jobTokensNumber = jobTokensNumber;
    this.liveInCoin = liveInCoin;
    this.liveInContainer = liveInContainer;
    this.liveInImage = liveInImage;
    this.liveInTokensNumber = liveInTokensNumber;
    this.login14Coin = login14Coin;
    this.login14Container = login14Container;
    this.login14Image = login14Image;
    this.login14Indicator = login14Indicator;
    this.login14Label = login14Label;
    this.login14TokensNumber = login14TokensNumber;
    this.login180Coin = login180Coin;
    this.login180Container = login180Container;
    this.login180Image = login180Image;
    this.login180Indicator = login180Indicator;
    this.login180Label = login180Label;
    this.login180TokensNumber = login180TokensNumber;
    this.login30Coin = login30Coin;
    this.login30Container = login30Container;
    this.login30Image = login30Image;
    this.login30Indicator = login30Indicator;
    this.login30Label = login30Label;
    this.login30TokensNumber = login30TokensNumber;
    this.login365Coin = login365Coin;
    this.login365Container = login365Container;
    this.login365Image = login365Image;
    this.login365Indicator = login365Indicator;
    this.login365Label = login365Label;
    this.login365TokensNumber = login365TokensNumber;
    this.login7Coin = login7Coin;
    this.login7Container = login7Container;
    this.login7Image = login7Image;
    this.login7Indicator = login7Indicator;
    this.login7Label = login7Label;
    this.login7TokensNumber = login7TokensNumber;
    this.login90Coin = login90Coin;
    this.login90Container = login90Container;
    this.login90Image = login90Image;
    this.login90Indicator = login90Indicator;
    this.login90Label = login90Label;
    this.login90TokensNumber = login90TokensNumber;
    this.lookingForCoin = lookingForCoin;
    this.lookingForContainer = lookingForContainer;
    this.lookingForImage = lookingForImage;
    this.lookingForTokensNumber = lookingForTokensNumber;
    this.match10Coin = match10Coin;
    this.match10Container = match10Container;
    this.match10Image = match10Image;
    this.match10Indicator = match10Indicator;
    this.match10Label = match10Label;
    this.match10TokensNumber = match10TokensNumber;
    this.match1Coin = match1Coin;
    this.match1Container = match1Container;
    this.match1Image = match1Image;
    this.match1Indicator = match1Indicator;
    this.match1Label = match1Label;
    this.match1TokensNumber = match1TokensNumber;
    this.match25Coin = match25Coin;
    this.match25Container = match25Container;
    this.match25Image = match25Image;
    this.match25Indicator = match25Indicator;
    this.match25Label = match25Label;
    this.match25TokensNumber = match25TokensNumber;
    this.match3Coin = match3Coin;
    this.match3Container = match3Container;
    this.match3Image = match3Image;
    this.match3Indicator = match3Indicator;
    this.match3Label = match3Label;
    this.match3TokensNumber = match3TokensNumber;
    this.match5Coin = match5Coin;
    this.match5Container = match5Container;
    this.match5Image = match5Image;
    this.match5Indicator = match5Indicator;
    this.match5Label = match5Label;
    this.match5TokensNumber = match5TokensNumber;
    this.photoCoin = photoCoin;
    this.photoContainer = photoContainer;
    this.photoImage = photoImage;
    this.photoTokensNumber = photoTokensNumber;
    this.picturesCoin = picturesCoin;
    this.picturesContainer = picturesContainer;
    this.picturesImage = picturesImage;
    this.picturesTokensNumber = picturesTokensNumber;
    this.rateCoin = rateCoin;
    this.rateContainer = rateContainer;
    this.rateImage = rateImage;
    this.rateTokensNumber = rateTokensNumber;
    this.recommendCoin = recommendCoin;
    this.recommendContainer = recommendContainer;
    this.recommendImage = recommendImage;
    this.recommendTokensNumber = recommendTokensNumber;
    this.relationshipCoin = relationshipCoin;
    this.relationshipContainer = relationshipContainer;
    this.relationshipImage = relationshipImage;
    this.relationshipTokensNumber = relationshipTokensNumber;
    // Assigned from the same object as rootView_, so the two fields differ only in visibility.
    this.rootView = rootView;
    this.scroll = scroll;
    this.swipe1000Coin = swipe1000Coin;
    this.swipe1000Container = swipe1000Container;
    this.swipe1000Image = swipe1000Image;
    this.swipe1000Indicator = swipe1000Indicator;
    this.swipe1000Label = swipe1000Label;
    this.swipe1000TokensNumber = swipe1000TokensNumber;
    this.swipe100Coin = swipe100Coin;
    this.swipe100Container = swipe100Container;
    this.swipe100Image = swipe100Image;
    this.swipe100Indicator = swipe100Indicator;
    this.swipe100Label = swipe100Label;
    this.swipe100TokensNumber = swipe100TokensNumber;
    this.swipe10Coin = swipe10Coin;
    this.swipe10Container = swipe10Container;
    this.swipe10Image = swipe10Image;
    this.swipe10Indicator = swipe10Indicator;
    this.swipe10Label = swipe10Label;
    this.swipe10TokensNumber = swipe10TokensNumber;
    this.swipe250Coin = swipe250Coin;
    this.swipe250Container = swipe250Container;
    this.swipe250Image = swipe250Image;
    this.swipe250Indicator = swipe250Indicator;
    this.swipe250Label = swipe250Label;
    this.swipe250TokensNumber = swipe250TokensNumber;
    this.swipe500Coin = swipe500Coin;
    this.swipe500Container = swipe500Container;
    this.swipe500Image = swipe500Image;
    this.swipe500Indicator = swipe500Indicator;
    this.swipe500Label = swipe500Label;
    this.swipe500TokensNumber = swipe500TokensNumber;
    this.swipe50Coin = swipe50Coin;
    this.swipe50Container = swipe50Container;
    this.swipe50Image = swipe50Image;
    this.swipe50Indicator = swipe50Indicator;
    this.swipe50Label = swipe50Label;
    this.swipe50TokensNumber = swipe50TokensNumber;
    this.swipeDays14Coin = swipeDays14Coin;
    this.swipeDays14Container = swipeDays14Container;
    this.swipeDays14Image = swipeDays14Image;
    this.swipeDays14Indicator = swipeDays14Indicator;
    this.swipeDays14Label = swipeDays14Label;
    this.swipeDays14TokensNumber = swipeDays14TokensNumber;
    this.swipeDays180Coin = swipeDays180Coin;
    this.swipeDays180Container = swipeDays180Container;
    this.swipeDays180Image = swipeDays180Image;
    this.swipeDays180Indicator = swipeDays180Indicator;
    this.swipeDays180Label = swipeDays180Label;
    this.swipeDays180TokensNumber = swipeDays180TokensNumber;
    this.swipeDays30Coin = swipeDays30Coin;
    this.swipeDays30Container = swipeDays30Container;
    this.swipeDays30Image = swipeDays30Image;
    this.swipeDays30Indicator = swipeDays30Indicator;
    this.swipeDays30Label = swipeDays30Label;
    this.swipeDays30TokensNumber = swipeDays30TokensNumber;
    this.swipeDays365Coin = swipeDays365Coin;
    this.swipeDays365Container = swipeDays365Container;
    this.swipeDays365Image = swipeDays365Image;
    this.swipeDays365Indicator = swipeDays365Indicator;
    this.swipeDays365Label = swipeDays365Label;
    this.swipeDays365TokensNumber = swipeDays365TokensNumber;
    this.swipeDays7Coin = swipeDays7Coin;
    this.swipeDays7Container = swipeDays7Container;
    this.swipeDays7Image = swipeDays7Image;
    this.swipeDays7Indicator = swipeDays7Indicator;
    this.swipeDays7Label = swipeDays7Label;
    this.swipeDays7TokensNumber = swipeDays7TokensNumber;
    this.swipeDays90Coin = swipeDays90Coin;
    this.swipeDays90Container = swipeDays90Container;
    this.swipeDays90Image = swipeDays90Image;
    this.swipeDays90Indicator = swipeDays90Indicator;
    this.swipeDays90Label = swipeDays90Label;
    this.swipeDays90TokensNumber = swipeDays90TokensNumber;
    this.title = title;
    this.tokensLabel = tokensLabel;
    this.tokensNumber = tokensNumber;
    this.topBar = topBar;
    this.usableTokensNumber = usableTokensNumber;
    this.verifyCoin = verifyCoin;
    this.verifyContainer = verifyContainer;
    this.verifyImage = verifyImage;
    this.verifyTokensNumber = verifyTokensNumber;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attaching. The root element's layout_ attributes then have no
   * parent to build LayoutParams from, so the caller must supply them when it adds the root
   * somewhere.
   */
  @NonNull
  public static AccountTokensFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent true must also pass a non-null parent: the check below
   * calls parent.addView without testing parent for null, so a null parent fails there with a
   * NullPointerException.
   */
  @NonNull
  public static AccountTokensFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to build the root's
    // LayoutParams. This also makes the call return the layout root itself rather than the parent,
    // which bind needs as its argument.
    View root = inflater.inflate(R.layout.account_tokens_fragment, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through the inflater's own attach flag, keeps root
      // pointing at the layout root for the bind call that follows.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is absent the exception is thrown with root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Checks each id below rootView in field-name order and builds the binding only when all are
   * found. A missing view leads to the NullPointerException at the end of the method; a view of
   * the wrong type leads to a ClassCastException at its assignment, because the generic lookup's
   * result is cast to the declared local type.
   */
  @NonNull
  public static AccountTokensFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each break is preceded by an assignment to id, which keeps id definitely assigned at the
    // throw after the block. A new lookup must set id the same way, or the exception would name
    // the previous view. The label and the later local String share the name missingId without
    // conflict, because Java keeps labels in their own namespace.
    missingId: {
      // As the first id checked, R.id.back decides which view is reported when the layout lacks
      // several of them.
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The four bio lookups follow the same pattern: set id, search below rootView, and leave the
      // block when the result is null. Later lookups are then skipped, so only the first gap is
      // reported.
      id = R.id.bioCoin;
      ImageView bioCoin = ViewBindings.findChildViewById(rootView, id);
      if (bioCoin == null) {
        break missingId;
      }

      id = R.id.bioContainer;
      ConstraintLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.bioImage;
      ImageView bioImage = ViewBindings.findChildViewById(rootView, id);
      if (bioImage == null) {
        break missingId;
      }

      id = R.id.bioTokensNumber;
      TextView bioTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (bioTokensNumber == null) {
        break missingId;
      }

      id = R.id.emailCoin;
      ImageView emailCoin = ViewBindings.findChildViewById(rootView, id);
      if (emailCoin == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailImage;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.emailTokensNumber;
      TextView emailTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (emailTokensNumber == null) {
        break missingId;
      }

      // The only lookup whose resource name differs from its local variable; the exception for it
      // would name fullscreen_image.
      id = R.id.fullscreen_image;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      // A Guideline is itself a View, so it is found by id in the same way as the visible widgets.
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

      id = R.id.heightCoin;
      ImageView heightCoin = ViewBindings.findChildViewById(rootView, id);
      if (heightCoin == null) {
        break missingId;
      }

      id = R.id.heightContainer;
      ConstraintLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightImage;
      ImageView heightImage = ViewBindings.findChildViewById(rootView, id);
      if (heightImage == null) {
        break missingId;
      }

      id = R.id.heightTokensNumber;
      TextView heightTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (heightTokensNumber == null) {
        break missingId;
      }

      // The standalone indicator is checked between the height and instagram groups, following
      // name order.
      id = R.id.indicator;
      LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.instagramCoin;
      ImageView instagramCoin = ViewBindings.findChildViewById(rootView, id);
      if (instagramCoin == null) {
        break missingId;
      }

      id = R.id.instagramContainer;
      ConstraintLayout instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.instagramImage;
      ImageView instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.instagramTokensNumber;
      TextView instagramTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (instagramTokensNumber == null) {
        break missingId;
      }

      // Each lookup runs even if earlier views were unused, so the cost grows with every view
      // listed, and all of them are paid on each bind call.
      id = R.id.jobCoin;
      ImageView jobCoin = ViewBindings.findChildViewById(rootView, id);
      if (jobCoin == null) {
        break missingId;
      }

      id = R.id.jobContainer;
      ConstraintLayout jobContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobContainer == null) {
        break missingId;
      }

      id = R.id.jobImage;
      ImageView jobImage = ViewBindings.findChildViewById(rootView, id);
      if (jobImage == null) {
        break missingId;
      }

      id = R.id.jobTokensNumber;
      TextView jobTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (jobTokensNumber == null) {
        break missingId;
      }

      id = R.id.liveInCoin;
      ImageView liveInCoin = ViewBindings.findChildViewById(rootView, id);
      if (liveInCoin == null) {
        break missingId;
      }

      id = R.id.liveInContainer;
      ConstraintLayout liveInContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveInContainer == null) {
        break missingId;
      }

      id = R.id.liveInImage;
      ImageView liveInImage = ViewBindings.findChildViewById(rootView, id);
      if (liveInImage == null) {
        break missingId;
      }

      id = R.id.liveInTokensNumber;
      TextView liveInTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (liveInTokensNumber == null) {
        break missingId;
      }

      // The login14 lookups add Indicator and Label checks between Image and TokensNumber, the
      // same per-group order the fields use.
      id = R.id.login14Coin;
      ImageView login14Coin = ViewBindings.findChildViewById(rootView, id);
      if (login14Coin == null) {
        break missingId;
      }

      id = R.id.login14Container;
      ConstraintLayout login14Container = ViewBindings.findChildViewById(rootView, id);
      if (login14Container == null) {
        break missingId;
      }

      id = R.id.login14Image;
      ImageView login14Image = ViewBindings.findChildViewById(rootView, id);
      if (login14Image == null) {
        break missingId;
      }

      id = R.id.login14Indicator;
      LinearProgressIndicator login14Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login14Indicator == null) {
        break missingId;
      }

      id = R.id.login14Label;
      TextView login14Label = ViewBindings.findChildViewById(rootView, id);
      if (login14Label == null) {
        break missingId;
      }

      id = R.id.login14TokensNumber;
      TextView login14TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login14TokensNumber == null) {
        break missingId;
      }

      // login180 is checked here, before login30, because the comparison is by character: '1'
      // sorts before '3'.
      id = R.id.login180Coin;
      ImageView login180Coin = ViewBindings.findChildViewById(rootView, id);
      if (login180Coin == null) {
        break missingId;
      }

      id = R.id.login180Container;
      ConstraintLayout login180Container = ViewBindings.findChildViewById(rootView, id);
      if (login180Container == null) {
        break missingId;
      }

      id = R.id.login180Image;
      ImageView login180Image = ViewBindings.findChildViewById(rootView, id);
      if (login180Image == null) {
        break missingId;
      }

      id = R.id.login180Indicator;
      LinearProgressIndicator login180Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login180Indicator == null) {
        break missingId;
      }

      id = R.id.login180Label;
      TextView login180Label = ViewBindings.findChildViewById(rootView, id);
      if (login180Label == null) {
        break missingId;
      }

      id = R.id.login180TokensNumber;
      TextView login180TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login180TokensNumber == null) {
        break missingId;
      }

      id = R.id.login30Coin;
      ImageView login30Coin = ViewBindings.findChildViewById(rootView, id);
      if (login30Coin == null) {
        break missingId;
      }

      id = R.id.login30Container;
      ConstraintLayout login30Container = ViewBindings.findChildViewById(rootView, id);
      if (login30Container == null) {
        break missingId;
      }

      id = R.id.login30Image;
      ImageView login30Image = ViewBindings.findChildViewById(rootView, id);
      if (login30Image == null) {
        break missingId;
      }

      id = R.id.login30Indicator;
      LinearProgressIndicator login30Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login30Indicator == null) {
        break missingId;
      }

      id = R.id.login30Label;
      TextView login30Label = ViewBindings.findChildViewById(rootView, id);
      if (login30Label == null) {
        break missingId;
      }

      id = R.id.login30TokensNumber;
      TextView login30TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login30TokensNumber == null) {
        break missingId;
      }

      id = R.id.login365Coin;
      ImageView login365Coin = ViewBindings.findChildViewById(rootView, id);
      if (login365Coin == null) {
        break missingId;
      }

      id = R.id.login365Container;
      ConstraintLayout login365Container = ViewBindings.findChildViewById(rootView, id);
      if (login365Container == null) {
        break missingId;
      }

      id = R.id.login365Image;
      ImageView login365Image = ViewBindings.findChildViewById(rootView, id);
      if (login365Image == null) {
        break missingId;
      }

      id = R.id.login365Indicator;
      LinearProgressIndicator login365Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login365Indicator == null) {
        break missingId;
      }

      id = R.id.login365Label;
      TextView login365Label = ViewBindings.findChildViewById(rootView, id);
      if (login365Label == null) {
        break missingId;
      }

      id = R.id.login365TokensNumber;
      TextView login365TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login365TokensNumber == null) {
        break missingId;
      }

      // login7 is checked after login365 and before login90, which shows that the sequence is not
      // numeric.
      id = R.id.login7Coin;
      ImageView login7Coin = ViewBindings.findChildViewById(rootView, id);
      if (login7Coin == null) {
        break missingId;
      }

      id = R.id.login7Container;
      ConstraintLayout login7Container = ViewBindings.findChildViewById(rootView, id);
      if (login7Container == null) {
        break missingId;
      }

      id = R.id.login7Image;
      ImageView login7Image = ViewBindings.findChildViewById(rootView, id);
      if (login7Image == null) {
        break missingId;
      }

      id = R.id.login7Indicator;
      LinearProgressIndicator login7Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login7Indicator == null) {
        break missingId;
      }

      id = R.id.login7Label;
      TextView login7Label = ViewBindings.findChildViewById(rootView, id);
      if (login7Label == null) {
        break missingId;
      }

      id = R.id.login7TokensNumber;
      TextView login7TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login7TokensNumber == null) {
        break missingId;
      }

      id = R.id.login90Coin;
      ImageView login90Coin = ViewBindings.findChildViewById(rootView, id);
      if (login90Coin == null) {
        break missingId;
      }

      id = R.id.login90Container;
      ConstraintLayout login90Container = ViewBindings.findChildViewById(rootView, id);
      if (login90Container == null) {
        break missingId;
      }

      id = R.id.login90Image;
      ImageView login90Image = ViewBindings.findChildViewById(rootView, id);
      if (login90Image == null) {
        break missingId;
      }

      id = R.id.login90Indicator;
      LinearProgressIndicator login90Indicator = ViewBindings.findChildViewById(rootView, id);
      if (login90Indicator == null) {
        break missingId;
      }

      id = R.id.login90Label;
      TextView login90Label = ViewBindings.findChildViewById(rootView, id);
      if (login90Label == null) {
        break missingId;
      }

      id = R.id.login90TokensNumber;
      TextView login90TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (login90TokensNumber == null) {
        break missingId;
      }

      // The lookingFor group has only four lookups; it adds no Indicator or Label.
      id = R.id.lookingForCoin;
      ImageView lookingForCoin = ViewBindings.findChildViewById(rootView, id);
      if (lookingForCoin == null) {
        break missingId;
      }

      id = R.id.lookingForContainer;
      ConstraintLayout lookingForContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookingForContainer == null) {
        break missingId;
      }

      id = R.id.lookingForImage;
      ImageView lookingForImage = ViewBindings.findChildViewById(rootView, id);
      if (lookingForImage == null) {
        break missingId;
      }

      id = R.id.lookingForTokensNumber;
      TextView lookingForTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (lookingForTokensNumber == null) {
        break missingId;
      }

      // match10 is checked before match1 because, in match10Coin against match1Coin, '0' sorts
      // before 'C'.
      id = R.id.match10Coin;
      ImageView match10Coin = ViewBindings.findChildViewById(rootView, id);
      if (match10Coin == null) {
        break missingId;
      }

      id = R.id.match10Container;
      ConstraintLayout match10Container = ViewBindings.findChildViewById(rootView, id);
      if (match10Container == null) {
        break missingId;
      }

      id = R.id.match10Image;
      ImageView match10Image = ViewBindings.findChildViewById(rootView, id);
      if (match10Image == null) {
        break missingId;
      }

      id = R.id.match10Indicator;
      LinearProgressIndicator match10Indicator = ViewBindings.findChildViewById(rootView, id);
      if (match10Indicator == null) {
        break missingId;
      }

      id = R.id.match10Label;
      TextView match10Label = ViewBindings.findChildViewById(rootView, id);
      if (match10Label == null) {
        break missingId;
      }

      id = R.id.match10TokensNumber;
      TextView match10TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (match10TokensNumber == null) {
        break missingId;
      }

      id = R.id.match1Coin;
      ImageView match1Coin = ViewBindings.findChildViewById(rootView, id);
      if (match1Coin == null) {
        break missingId;
      }

      id = R.id.match1Container;
      ConstraintLayout match1Container = ViewBindings.findChildViewById(rootView, id);
      if (match1Container == null) {
        break missingId;
      }

      id = R.id.match1Image;
      ImageView match1Image = ViewBindings.findChildViewById(rootView, id);
      if (match1Image == null) {
        break missingId;
      }

      id = R.id.match1Indicator;
      LinearProgressIndicator match1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (match1Indicator == null) {
        break missingId;
      }

      id = R.id.match1Label;
      TextView match1Label = ViewBindings.findChildViewById(rootView, id);
      if (match1Label == null) {
        break missingId;
      }

      id = R.id.match1TokensNumber;
      TextView match1TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (match1TokensNumber == null) {
        break missingId;
      }

      id = R.id.match25Coin;
      ImageView match25Coin = ViewBindings.findChildViewById(rootView, id);
      if (match25Coin == null) {
        break missingId;
      }

      id = R.id.match25Container;
      ConstraintLayout match25Container = ViewBindings.findChildViewById(rootView, id);
      if (match25Container == null) {
        break missingId;
      }

      id = R.id.match25Image;
      ImageView match25Image = ViewBindings.findChildViewById(rootView, id);
      if (match25Image == null) {
        break missingId;
      }

      id = R.id.match25Indicator;
      LinearProgressIndicator match25Indicator = ViewBindings.findChildViewById(rootView, id);
      if (match25Indicator == null) {
        break missingId;
      }

      id = R.id.match25Label;
      TextView match25Label = ViewBindings.findChildViewById(rootView, id);
      if (match25Label == null) {
        break missingId;
      }

      id = R.id.match25TokensNumber;
      TextView match25TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (match25TokensNumber == null) {
        break missingId;
      }

      id = R.id.match3Coin;
      ImageView match3Coin = ViewBindings.findChildViewById(rootView, id);
      if (match3Coin == null) {
        break missingId;
      }

      id = R.id.match3Container;
      ConstraintLayout match3Container = ViewBindings.findChildViewById(rootView, id);
      if (match3Container == null) {
        break missingId;
      }

      id = R.id.match3Image;
      ImageView match3Image = ViewBindings.findChildViewById(rootView, id);
      if (match3Image == null) {
        break missingId;
      }

      id = R.id.match3Indicator;
      LinearProgressIndicator match3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (match3Indicator == null) {
        break missingId;
      }

      id = R.id.match3Label;
      TextView match3Label = ViewBindings.findChildViewById(rootView, id);
      if (match3Label == null) {
        break missingId;
      }

      id = R.id.match3TokensNumber;
      TextView match3TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (match3TokensNumber == null) {
        break missingId;
      }

      id = R.id.match5Coin;
      ImageView match5Coin = ViewBindings.findChildViewById(rootView, id);
      if (match5Coin == null) {
        break missingId;
      }

      id = R.id.match5Container;
      ConstraintLayout match5Container = ViewBindings.findChildViewById(rootView, id);
      if (match5Container == null) {
        break missingId;
      }

      id = R.id.match5Image;
      ImageView match5Image = ViewBindings.findChildViewById(rootView, id);
      if (match5Image == null) {
        break missingId;
      }

      id = R.id.match5Indicator;
      LinearProgressIndicator match5Indicator = ViewBindings.findChildViewById(rootView, id);
      if (match5Indicator == null) {
        break missingId;
      }

      id = R.id.match5Label;
      TextView match5Label = ViewBindings.findChildViewById(rootView, id);
      if (match5Label == null) {
        break missingId;
      }

      id = R.id.match5TokensNumber;
      TextView match5TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (match5TokensNumber == null) {
        break missingId;
      }

      // From photo through relationship, each group has four lookups without Indicator or Label.
      id = R.id.photoCoin;
      ImageView photoCoin = ViewBindings.findChildViewById(rootView, id);
      if (photoCoin == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      ConstraintLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photoTokensNumber;
      TextView photoTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (photoTokensNumber == null) {
        break missingId;
      }

      id = R.id.picturesCoin;
      ImageView picturesCoin = ViewBindings.findChildViewById(rootView, id);
      if (picturesCoin == null) {
        break missingId;
      }

      id = R.id.picturesContainer;
      ConstraintLayout picturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (picturesContainer == null) {
        break missingId;
      }

      id = R.id.picturesImage;
      ImageView picturesImage = ViewBindings.findChildViewById(rootView, id);
      if (picturesImage == null) {
        break missingId;
      }

      id = R.id.picturesTokensNumber;
      TextView picturesTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (picturesTokensNumber == null) {
        break missingId;
      }

      id = R.id.rateCoin;
      ImageView rateCoin = ViewBindings.findChildViewById(rootView, id);
      if (rateCoin == null) {
        break missingId;
      }

      id = R.id.rateContainer;
      ConstraintLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rateImage;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.rateTokensNumber;
      TextView rateTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (rateTokensNumber == null) {
        break missingId;
      }

      id = R.id.recommendCoin;
      ImageView recommendCoin = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoin == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      ConstraintLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendImage;
      ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.recommendTokensNumber;
      TextView recommendTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (recommendTokensNumber == null) {
        break missingId;
      }

      id = R.id.relationshipCoin;
      ImageView relationshipCoin = ViewBindings.findChildViewById(rootView, id);
      if (relationshipCoin == null) {
        break missingId;
      }

      id = R.id.relationshipContainer;
      ConstraintLayout relationshipContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationshipContainer == null) {
        break missingId;
      }

      id = R.id.relationshipImage;
      ImageView relationshipImage = ViewBindings.findChildViewById(rootView, id);
      if (relationshipImage == null) {
        break missingId;
      }

      // This is the last lookup before the root cast. A root holding every view up to this one,
      // but not itself a ConstraintLayout, fails at the next statement rather than at a later null
      // check.
      id = R.id.relationshipTokensNumber;
      TextView relationshipTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTokensNumber == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout. Since it comes
      // after the lookups above, a non-ConstraintLayout root that lacks back reports a
      // NullPointerException naming back instead.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // scroll is the first lookup after the cast; the remaining lookups continue in name order
      // from here.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // swipe1000 is checked before swipe100 and swipe10 because '0' sorts before 'C' at the
      // position where the names diverge.
      id = R.id.swipe1000Coin;
      ImageView swipe1000Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000Coin == null) {
        break missingId;
      }

      id = R.id.swipe1000Container;
      ConstraintLayout swipe1000Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000Container == null) {
        break missingId;
      }

      id = R.id.swipe1000Image;
      ImageView swipe1000Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000Image == null) {
        break missingId;
      }

      id = R.id.swipe1000Indicator;
      LinearProgressIndicator swipe1000Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000Indicator == null) {
        break missingId;
      }

      id = R.id.swipe1000Label;
      TextView swipe1000Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000Label == null) {
        break missingId;
      }

      id = R.id.swipe1000TokensNumber;
      TextView swipe1000TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe1000TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipe100Coin;
      ImageView swipe100Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe100Coin == null) {
        break missingId;
      }

      id = R.id.swipe100Container;
      ConstraintLayout swipe100Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe100Container == null) {
        break missingId;
      }

      id = R.id.swipe100Image;
      ImageView swipe100Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe100Image == null) {
        break missingId;
      }

      id = R.id.swipe100Indicator;
      LinearProgressIndicator swipe100Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe100Indicator == null) {
        break missingId;
      }

      id = R.id.swipe100Label;
      TextView swipe100Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe100Label == null) {
        break missingId;
      }

      id = R.id.swipe100TokensNumber;
      TextView swipe100TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe100TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipe10Coin;
      ImageView swipe10Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe10Coin == null) {
        break missingId;
      }

      id = R.id.swipe10Container;
      ConstraintLayout swipe10Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe10Container == null) {
        break missingId;
      }

      id = R.id.swipe10Image;
      ImageView swipe10Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe10Image == null) {
        break missingId;
      }

      id = R.id.swipe10Indicator;
      LinearProgressIndicator swipe10Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe10Indicator == null) {
        break missingId;
      }

      id = R.id.swipe10Label;
      TextView swipe10Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe10Label == null) {
        break missingId;
      }

      id = R.id.swipe10TokensNumber;
      TextView swipe10TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe10TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipe250Coin;
      ImageView swipe250Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe250Coin == null) {
        break missingId;
      }

      id = R.id.swipe250Container;
      ConstraintLayout swipe250Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe250Container == null) {
        break missingId;
      }

      id = R.id.swipe250Image;
      ImageView swipe250Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe250Image == null) {
        break missingId;
      }

      id = R.id.swipe250Indicator;
      LinearProgressIndicator swipe250Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe250Indicator == null) {
        break missingId;
      }

      id = R.id.swipe250Label;
      TextView swipe250Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe250Label == null) {
        break missingId;
      }

      id = R.id.swipe250TokensNumber;
      TextView swipe250TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe250TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipe500Coin;
      ImageView swipe500Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe500Coin == null) {
        break missingId;
      }

      id = R.id.swipe500Container;
      ConstraintLayout swipe500Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe500Container == null) {
        break missingId;
      }

      id = R.id.swipe500Image;
      ImageView swipe500Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe500Image == null) {
        break missingId;
      }

      id = R.id.swipe500Indicator;
      LinearProgressIndicator swipe500Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe500Indicator == null) {
        break missingId;
      }

      id = R.id.swipe500Label;
      TextView swipe500Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe500Label == null) {
        break missingId;
      }

      id = R.id.swipe500TokensNumber;
      TextView swipe500TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe500TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipe50Coin;
      ImageView swipe50Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipe50Coin == null) {
        break missingId;
      }

      id = R.id.swipe50Container;
      ConstraintLayout swipe50Container = ViewBindings.findChildViewById(rootView, id);
      if (swipe50Container == null) {
        break missingId;
      }

      id = R.id.swipe50Image;
      ImageView swipe50Image = ViewBindings.findChildViewById(rootView, id);
      if (swipe50Image == null) {
        break missingId;
      }

      id = R.id.swipe50Indicator;
      LinearProgressIndicator swipe50Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipe50Indicator == null) {
        break missingId;
      }

      id = R.id.swipe50Label;
      TextView swipe50Label = ViewBindings.findChildViewById(rootView, id);
      if (swipe50Label == null) {
        break missingId;
      }

      id = R.id.swipe50TokensNumber;
      TextView swipe50TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipe50TokensNumber == null) {
        break missingId;
      }

      // The swipeDays groups are checked only after every plain swipe group, because 'D' sorts
      // after the digits.
      id = R.id.swipeDays14Coin;
      ImageView swipeDays14Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays14Container;
      ConstraintLayout swipeDays14Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14Container == null) {
        break missingId;
      }

      id = R.id.swipeDays14Image;
      ImageView swipeDays14Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14Image == null) {
        break missingId;
      }

      id = R.id.swipeDays14Indicator;
      LinearProgressIndicator swipeDays14Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays14Label;
      TextView swipeDays14Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14Label == null) {
        break missingId;
      }

      id = R.id.swipeDays14TokensNumber;
      TextView swipeDays14TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays14TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipeDays180Coin;
      ImageView swipeDays180Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays180Container;
      ConstraintLayout swipeDays180Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180Container == null) {
        break missingId;
      }

      id = R.id.swipeDays180Image;
      ImageView swipeDays180Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180Image == null) {
        break missingId;
      }

      id = R.id.swipeDays180Indicator;
      LinearProgressIndicator swipeDays180Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays180Label;
      TextView swipeDays180Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180Label == null) {
        break missingId;
      }

      id = R.id.swipeDays180TokensNumber;
      TextView swipeDays180TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays180TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipeDays30Coin;
      ImageView swipeDays30Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays30Container;
      ConstraintLayout swipeDays30Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30Container == null) {
        break missingId;
      }

      id = R.id.swipeDays30Image;
      ImageView swipeDays30Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30Image == null) {
        break missingId;
      }

      id = R.id.swipeDays30Indicator;
      LinearProgressIndicator swipeDays30Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays30Label;
      TextView swipeDays30Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30Label == null) {
        break missingId;
      }

      id = R.id.swipeDays30TokensNumber;
      TextView swipeDays30TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays30TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipeDays365Coin;
      ImageView swipeDays365Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays365Container;
      ConstraintLayout swipeDays365Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365Container == null) {
        break missingId;
      }

      id = R.id.swipeDays365Image;
      ImageView swipeDays365Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365Image == null) {
        break missingId;
      }

      id = R.id.swipeDays365Indicator;
      LinearProgressIndicator swipeDays365Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays365Label;
      TextView swipeDays365Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365Label == null) {
        break missingId;
      }

      id = R.id.swipeDays365TokensNumber;
      TextView swipeDays365TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays365TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipeDays7Coin;
      ImageView swipeDays7Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays7Container;
      ConstraintLayout swipeDays7Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7Container == null) {
        break missingId;
      }

      id = R.id.swipeDays7Image;
      ImageView swipeDays7Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7Image == null) {
        break missingId;
      }

      id = R.id.swipeDays7Indicator;
      LinearProgressIndicator swipeDays7Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays7Label;
      TextView swipeDays7Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7Label == null) {
        break missingId;
      }

      id = R.id.swipeDays7TokensNumber;
      TextView swipeDays7TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays7TokensNumber == null) {
        break missingId;
      }

      id = R.id.swipeDays90Coin;
      ImageView swipeDays90Coin = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90Coin == null) {
        break missingId;
      }

      id = R.id.swipeDays90Container;
      ConstraintLayout swipeDays90Container = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90Container == null) {
        break missingId;
      }

      id = R.id.swipeDays90Image;
      ImageView swipeDays90Image = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90Image == null) {
        break missingId;
      }

      id = R.id.swipeDays90Indicator;
      LinearProgressIndicator swipeDays90Indicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90Indicator == null) {
        break missingId;
      }

      id = R.id.swipeDays90Label;
      TextView swipeDays90Label = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90Label == null) {
        break missingId;
      }

      id = R.id.swipeDays90TokensNumber;
      TextView swipeDays90TokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (swipeDays90TokensNumber == null) {
        break missingId;
      }

      // title, tokensLabel, tokensNumber, topBar and usableTokensNumber are the standalone views
      // checked between the swipeDays and verify groups.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tokensLabel;
      TextView tokensLabel = ViewBindings.findChildViewById(rootView, id);
      if (tokensLabel == null) {
        break missingId;
      }

      id = R.id.tokensNumber;
      TextView tokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (tokensNumber == null) {
        break missingId;
      }

      // topBar is the one LinearLayout lookup; a different layout class under this id would throw
      // a ClassCastException here.
      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.usableTokensNumber;
      TextView usableTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (usableTokensNumber == null) {
        break missingId;
      }

      id = R.id.verifyCoin;
      ImageView verifyCoin = ViewBindings.findChildViewById(rootView, id);
      if (verifyCoin == null) {
        break missingId;
      }

      id = R.id.verifyContainer;
      ConstraintLayout verifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyContainer == null) {
        break missingId;
      }

      id = R.id.verifyImage;
      ImageView verifyImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyImage == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local is non-null and control reaches the
      // constructor call.
      id = R.id.verifyTokensNumber;
      TextView verifyTokensNumber = ViewBindings.findChildViewById(rootView, id);
      if (verifyTokensNumber == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as rootView2, so rootView_ and rootView
      // receive one instance. The arguments must stay in the constructor's parameter order,
      // because many adjacent ones share a type.
      return new AccountTokensFragmentBinding((ConstraintLayout) rootView, back, bioCoin,
          bioContainer, bioImage, bioTokensNumber, emailCoin, emailContainer, emailImage,
          emailTokensNumber, fullscreenImage, guidelineLeft, guidelineRight, heightCoin,
          heightContainer, heightImage, heightTokensNumber, indicator, instagramCoin,
          instagramContainer, instagramImage, instagramTokensNumber, jobCoin, jobContainer, jobImage,
          jobTokensNumber, liveInCoin, liveInContainer, liveInImage, liveInTokensNumber,
          login14Coin, login14Container, login14Image, login14Indicator, login14Label,
          login14TokensNumber, login180Coin, login180Container, login180Image, login180Indicator,
          login180Label, login180TokensNumber, login30Coin, login30Container, login30Image,
          login30Indicator, login30Label, login30TokensNumber, login365Coin, login365Container,
          login365Image, login365Indicator, login365Label, login365TokensNumber, login7Coin,
          login7Container, login7Image, login7Indicator, login7Label, login7TokensNumber,
          login90Coin, login90Container, login90Image, login90Indicator, login90Label,
          login90TokensNumber, lookingForCoin, lookingForContainer, lookingForImage,
          lookingForTokensNumber, match10Coin, match10Container, match10Image, match10Indicator,
          match10Label, match10TokensNumber, match1Coin, match1Container, match1Image,
          match1Indicator, match1Label, match1TokensNumber, match25Coin, match25Container,
          match25Image, match25Indicator, match25Label, match25TokensNumber, match3Coin,
          match3Container, match3Image, match3Indicator, match3Label, match3TokensNumber, match5Coin,
          match5Container, match5Image, match5Indicator, match5Label, match5TokensNumber, photoCoin,
          photoContainer, photoImage, photoTokensNumber, picturesCoin, picturesContainer,
          picturesImage, picturesTokensNumber, rateCoin, rateContainer, rateImage, rateTokensNumber,
          recommendCoin, recommendContainer, recommendImage, recommendTokensNumber, relationshipCoin,
          relationshipContainer, relationshipImage, relationshipTokensNumber, rootView2, scroll,
          swipe1000Coin, swipe1000Container, swipe1000Image, swipe1000Indicator, swipe1000Label,
          swipe1000TokensNumber, swipe100Coin, swipe100Container, swipe100Image, swipe100Indicator,
          swipe100Label, swipe100TokensNumber, swipe10Coin, swipe10Container, swipe10Image,
          swipe10Indicator, swipe10Label, swipe10TokensNumber, swipe250Coin, swipe250Container,
          swipe250Image, swipe250Indicator, swipe250Label, swipe250TokensNumber, swipe500Coin,
          swipe500Container, swipe500Image, swipe500Indicator, swipe500Label, swipe500TokensNumber,
          swipe50Coin, swipe50Container, swipe50Image, swipe50Indicator, swipe50Label,
          swipe50TokensNumber, swipeDays14Coin, swipeDays14Container, swipeDays14Image,
          swipeDays14Indicator, swipeDays14Label, swipeDays14TokensNumber, swipeDays180Coin,
          swipeDays180Container, swipeDays180Image, swipeDays180Indicator, swipeDays180Label,
          swipeDays180TokensNumber, swipeDays30Coin, swipeDays30Container, swipeDays30Image,
          swipeDays30Indicator, swipeDays30Label, swipeDays30TokensNumber, swipeDays365Coin,
          swipeDays365Container, swipeDays365Image, swipeDays365Indicator, swipeDays365Label,
          swipeDays365TokensNumber, swipeDays7Coin, swipeDays7Container, swipeDays7Image,
          swipeDays7Indicator, swipeDays7Label, swipeDays7TokensNumber, swipeDays90Coin,
          swipeDays90Container, swipeDays90Image, swipeDays90Indicator, swipeDays90Label,
          swipeDays90TokensNumber, title, tokensLabel, tokensNumber, topBar, usableTokensNumber,
          verifyCoin, verifyContainer, verifyImage, verifyTokensNumber);
    }
    // Reached only through a break, with id holding the first absent view. getResourceName gives
    // the package:type/entry form, so for the fullscreen image the name ends in
    // id/fullscreen_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the prefix joined to that name, for example "Missing required view with ID: "
    // followed by the name ending in id/back when back is absent. No binding is returned on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
