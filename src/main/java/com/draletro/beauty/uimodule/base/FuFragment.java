/*
 * Base fragment that tracks whether it is really on screen and runs a parent/child chain in which
 * each fragment hosts at most one child, added through its own child fragment manager. onAttach
 * links the fragment to its parent fragment or activity as tips host, result listener and child
 * host, then reports itself through onFuFragmentChildAttach. finishNow pops the back stack, then
 * posts the detach callback and the result delivery. Work that depends on the lifecycle goes
 * through postOrRun and taskQueue so it waits for onResume. Starts made while not visible, and
 * finishes made after state is saved, are parked in CoreManager's fragment state store under
 * fragmentId and replayed in onFragmentVisible.
 */
package com.draletro.beauty.uimodule.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lemon.faceu.common.core.CoreManager;
import com.lemon.faceu.sdk.fragment.FragmentConstants;
import com.lemon.faceu.sdk.utils.TaskQueue;
import com.draletro.beauty.uimodule.R;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FuFragment extends Fragment implements ICommonTips, IFragmentResultListener, IFuFragment, IFuFragmentHost {
   /**
    * The single active child, set in onFuFragmentChildAttach and cleared in
    * onFuFragmentChildDetach; while it is non-null, key events and visibility changes are
    * forwarded to it instead of handled here.
    */
   public FuFragment childFragment;
   /**
    * Result reported to resultListener after finishNow; it stays 0 with null data unless setResult
    * or setResultWithData is called before finishing.
    */
   int mResultCode = 0;
   Bundle mResultData = null;
   // -1: initial, 0: visible, 1: covered by a child, 2: paused, 3: hidden
   int fragmentState = -1;
   boolean backPressEnabled = true;
   /**
    * True from onResume until onPause or onSaveInstanceState; while false, postOrRun and the
    * setFragment* methods queue their work in taskQueue instead of running it.
    */
   boolean resumed = false;
   /**
    * Set in onSaveInstanceState and cleared in onResume; while set, isVisibleInScreen returns
    * false and finishNow records a pending finish instead of popping.
    */
   boolean stateSaved = false;
   /**
    * The three host references are resolved in onAttach and stay null when the host does not
    * implement the interface.
    */
   ICommonTips commonTipsHost = null;
   IFragmentResultListener resultListener = null;
   IFuFragmentHost parentListener = null;
   @SuppressLint("UseSparseArrays")
   Map<Integer, FuChildFragment> childFragments = new HashMap();
   TaskQueue taskQueue = new TaskQueue();
   protected Handler mUiHandler = new Handler(Looper.getMainLooper());
   /**
    * Key into the fragment state store; it defaults to toString() and is restored from the saved
    * bundle, so pending starts and finishes recorded before recreation still match.
    */
   String fragmentId;
   /**
    * Read only on a root fragment (one with no parent fragment); nested fragments take their
    * on-screen status from the root of their chain.
    */
   boolean inScreen = false;

   public FuFragment() {
      this.fragmentId = this.toString();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Reset to the initial state on every view creation, then replaced by the saved state when
      // the fragment is being restored.
      this.fragmentState = -1;
      if (savedInstanceState != null) {
         this.fragmentId = savedInstanceState.getString("fufragment:id");
         this.fragmentState = savedInstanceState.getInt("fufragment:state");
         this.inScreen = savedInstanceState.getBoolean("fufragment:inscreen");
      }

      Logger.d("FuFragment", "onViewCreated, %s, state: %d", this.fragmentId, this.fragmentState);
      if (savedInstanceState != null) {
         Logger.i("FuFragment", "fragment(" + this.getClass().getSimpleName() + ") is restored");
      }

   }

   /**
    * Keys go to the deepest child: with a child present, its answer is returned and this fragment
    * ignores the key. With no child, key code 4 runs onBackKeyPressed and a deferred finish only
    * while backPressEnabled is true; otherwise false is returned so the caller can handle it.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (this.childFragment != null) {
         return this.childFragment.onKeyDown(keyCode, event);
      } else if (this.backPressEnabled && 4 == keyCode) {
         this.onBackKeyPressed();
         this.finish();
         return true;
      } else {
         return false;
      }
   }

   public void onBackKeyPressed() {
   }

   public boolean onKeyUp(int keyCode, KeyEvent event) {
      return this.childFragment != null ? this.childFragment.onKeyUp(keyCode, event) : false;
   }

   public void setBackPressEnabled(boolean enabled) {
      this.backPressEnabled = enabled;
   }

   /**
    * Runs when this fragment becomes the visible top of its chain. A finish recorded for this
    * fragmentId is applied only if it was recorded for the same class. Otherwise queued start
    * requests are removed from the store before replay, because startFragment may store them
    * again. Each one is posted to the UI handler so it starts after the current call returns.
    */
   @CallSuper
   protected void onFragmentVisible() {
      Logger.d("FuFragment", "onFragmentVisible, " + this.fragmentId);
      if (this.fragmentId != null) {
         String pendingFinish = CoreManager.getInstance().getFragmentStateStore().getPendingFinish(this.fragmentId);
         if (pendingFinish != null && pendingFinish.equals(this.getClass().toString())) {
            this.finish();
            CoreManager.getInstance().getFragmentStateStore().remove(this.fragmentId);
         } else {
            List<Bundle> pendingStarts = CoreManager.getInstance().getFragmentStateStore().getPendingStarts(this.fragmentId);
            if (pendingStarts != null) {
               CoreManager.getInstance().getFragmentStateStore().remove(this.fragmentId);
               Iterator<Bundle> iterator = pendingStarts.iterator();

               while(iterator.hasNext()) {
                  Bundle pendingStart = iterator.next();
                  this.mUiHandler.post(this.new PendingFragmentStarter(pendingStart));
               }
            }

         }
      }
   }

   public void setInScreen(boolean inScreen) {
      this.inScreen = inScreen;
   }

   /**
    * Walks up the parent chain: saved state at any level gives false, and the root's inScreen flag
    * decides otherwise. The cast requires every parent fragment to be a FuFragment.
    */
   boolean isVisibleInScreen() {
      if (this.stateSaved) {
         return false;
      } else if (this.getParentFragment() == null) {
         return this.inScreen;
      } else {
         FuFragment parent = (FuFragment)this.getParentFragment();
         return parent.isVisibleInScreen();
      }
   }

   /**
    * child is the newly attached child covering this fragment, or null when invisibility comes
    * from pausing, hiding or finishing; subclasses use it to decide what to hide.
    */
   @CallSuper
   protected void onFragmentInvisible(FuFragment child) {
      Logger.d("FuFragment", "onFragmentInvisible, " + this.fragmentId);
   }

   /**
    * When the child leaves, this fragment is the top again. It becomes visible (state 0) with the
    * callback deferred until resumed if the chain is on screen, otherwise it is marked hidden
    * (state 3).
    */
   @Override
   @CallSuper
   public void onFuFragmentChildDetach() {
      this.childFragment = null;
      if (this.isVisibleInScreen()) {
         this.fragmentState = 0;
         this.postOrRun(new Runnable() {
            public void run() {
               FuFragment.this.onFragmentVisible();
               Logger.d("FuFragment", "delay visible action, %s, state: %d", FuFragment.this.fragmentId, FuFragment.this.fragmentState);
            }
         });
         Logger.d("FuFragment", "onFuFragmentChildDetach, %s, state: %d", this.fragmentId, this.fragmentState);
      } else {
         this.fragmentState = 3;
      }

   }

   public boolean isFragmentVisible() {
      return this.fragmentState == 0;
   }

   /**
    * Marks this fragment covered (state 1) and hands visibility to the new child. The deferred
    * invisible callback reads childFragment when it runs, not when it is queued.
    */
   @Override
   @CallSuper
   public void onFuFragmentChildAttach(FuFragment child) {
      this.childFragment = child;
      this.childFragment.setFragmentVisible();
      this.fragmentState = 1;
      this.postOrRun(new Runnable() {
         public void run() {
            FuFragment.this.onFragmentInvisible(FuFragment.this.childFragment);
            Logger.d("FuFragment", "delay invisible action, %s, state: %d", FuFragment.this.fragmentId, FuFragment.this.fragmentState);
         }
      });
      Logger.d("FuFragment", "onFuFragmentChildAttach, %s, state: %d", this.fragmentId, this.fragmentState);
   }

   @Override
   public void onPause() {
      // Only a visible fragment moves to paused (2), so onResume knows which fragment to show
      // again; covered or hidden fragments keep their state across pause and resume.
      if (this.fragmentState == 0) {
         this.fragmentState = 2;
         this.onFragmentInvisible((FuFragment)null);
      }

      this.resumed = false;
      Logger.d("FuFragment", "onPause, %s, state: %d", this.fragmentId, this.fragmentState);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.stateSaved = false;
      this.resumed = true;
      // Queued tasks run before the paused check. For example, a queued setFragmentInvisible sets
      // state 3 first, so the fragment stays hidden instead of turning visible.
      this.taskQueue.runPendingTasks();
      if (2 == this.fragmentState) {
         this.fragmentState = 0;
         this.onFragmentVisible();
      }

      Logger.d("FuFragment", "onResume, %s, state: %d", this.fragmentId, this.fragmentState);
   }

   void postOrRun(Runnable runnable) {
      if (!this.resumed) {
         this.taskQueue.enqueue(runnable);
      } else {
         runnable.run();
      }

   }

   /**
    * Re-enqueues itself while not resumed, so it takes effect after onResume. Once resumed, it
    * does nothing unless the chain is on screen; then only the deepest fragment becomes visible
    * (state 0), and the fragments above it keep their state.
    */
   public void setFragmentVisible() {
      if (!this.resumed) {
         Logger.d("FuFragment", "setFragmentVisible");
         this.taskQueue.enqueue(new Runnable() {
            public void run() {
               FuFragment.this.setFragmentVisible();
            }
         });
      } else {
         Logger.d("FuFragment", "root of %s is %b", this.fragmentId, this.isVisibleInScreen());
         if (!this.isVisibleInScreen()) {
            Logger.d("FuFragment", "not in screen");
            return;
         }

         if (this.childFragment == null) {
            this.fragmentState = 0;
            this.onFragmentVisible();
         } else {
            this.childFragment.setFragmentVisible();
         }

         Logger.d("FuFragment", "setFragmentVisible, %s, state: %d", this.fragmentId, this.fragmentState);
      }

   }

   /**
    * Like setFragmentVisible but without the on-screen check: the deepest fragment of the chain
    * ends in state 3.
    */
   public void setFragmentInvisible() {
      if (!this.resumed) {
         Logger.d("FuFragment", "setFragmentInvisible");
         this.taskQueue.enqueue(new Runnable() {
            public void run() {
               FuFragment.this.setFragmentInvisible();
            }
         });
      } else {
         if (this.childFragment == null) {
            this.fragmentState = 3;
            this.onFragmentInvisible((FuFragment)null);
         } else {
            this.childFragment.setFragmentInvisible();
         }

         Logger.d("FuFragment", "setFragmentInvisible, %s, state: %d", this.fragmentId, this.fragmentState);
      }

   }

   /**
    * Nested fragments take their hosts from the parent fragment, root fragments from the activity.
    * Registering with parentListener marks the parent as covered and makes this fragment visible.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment == null) {
         if (activity instanceof ICommonTips) {
            this.commonTipsHost = (ICommonTips) activity;
         }

         if (activity instanceof IFragmentResultListener) {
            this.resultListener = (IFragmentResultListener) activity;
         }

         if (activity instanceof IFuFragmentHost) {
            this.parentListener = (IFuFragmentHost) activity;
         }
      } else {
         if (parentFragment instanceof ICommonTips) {
            this.commonTipsHost = (ICommonTips) parentFragment;
         }

         if (parentFragment instanceof IFragmentResultListener) {
            this.resultListener = (IFragmentResultListener) parentFragment;
         }

         if (parentFragment instanceof IFuFragmentHost) {
            this.parentListener = (IFuFragmentHost) parentFragment;
         }
      }

      if (this.parentListener != null) {
         this.parentListener.onFuFragmentChildAttach(this);
      }
   }

   /**
    * Needs a public no-arg constructor; when instantiation fails the error is logged and the null
    * fragment turns the call into a no-op.
    */
   public void startFragmentForResult(int requestCode, Class<? extends FuFragment> fragmentClass, Bundle arguments) {
      FuFragment fragment = null;

      try {
         fragment = fragmentClass.newInstance();
      } catch (Exception exception) {
         Logger.e("FuFragment", "unable instantiate Fragment, " + exception.getMessage());
      }

      this.startFragmentForResult(requestCode, fragment, arguments);
   }

   /**
    * The request code is stored in the child's arguments, with a new Bundle created if none was
    * given, so finishNow and getRequestCode can read it back.
    */
   public void startFragmentForResult(int requestCode, FuFragment fragment, Bundle arguments) {
      if (fragment != null) {
         if (arguments == null) {
            arguments = new Bundle();
         }

         ((Bundle)arguments).putInt("fufragment:reqcode", requestCode);
         fragment.setArguments((Bundle)arguments);
         this.startFragment(fragment);
      }
   }

   /**
    * Only one child is allowed at a time. When this fragment is not visible, only the class and
    * arguments are stored, so the passed instance is dropped and PendingFragmentStarter builds a
    * new one later.
    */
   public void startFragment(Fragment fragment) {
      if (this.childFragment != null) {
         Logger.e("FuFragment", "This FuFragment already have a children, can't add one more!");
      } else {
         Logger.d("FuFragment", "startFragment " + this.fragmentId + " mFragState: " + this.fragmentState);
         if (this.fragmentState != 0) {
            // Not visible: keep the start request until this fragment becomes visible again
            Bundle pendingStart = new Bundle();
            pendingStart.putSerializable(FragmentConstants.KEY_FRAGMENT_CLASS, fragment.getClass());
            pendingStart.putBundle(FragmentConstants.KEY_FRAGMENT_ARGS, fragment.getArguments());
            CoreManager.getInstance().getFragmentStateStore().addPendingStart(this.fragmentId, pendingStart);
         } else {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

            // Animations come from four optional argument keys; if all are 0 or absent, the
            // transaction keeps its default animations. If any is nonzero, all four are set, with
            // missing ones as 0.
            Bundle arguments = ((Fragment) fragment).getArguments();
            if (arguments != null) {
               int enter = arguments.getInt("fragment_transit_anim_enter", 0);
               int exit = arguments.getInt("fragment_transit_anim_exit", 0);
               int popEnter = arguments.getInt("fragment_transit_anim_pop_enter", 0);
               int popExit = arguments.getInt("fragment_transit_anim_pop_exit", 0);
               if (enter != 0 || exit != 0 || popEnter != 0 || popExit != 0) {
                  transaction.setCustomAnimations(enter, exit, popEnter, popExit);
               }
            }

            // The child is added to the container with this id inside this fragment's view and is
            // tagged and back-stacked by its toString. commitAllowingStateLoss lets the commit go
            // through even after state is saved.
            transaction.add(R.id.fl_fragment_content_container, (Fragment)fragment, fragment.toString());
            transaction.addToBackStack(fragment.toString());
            transaction.commitAllowingStateLoss();
         }
      }

   }

   /**
    * Delegates to the host from onAttach and throws when that host does not implement ICommonTips.
    */
   @Override
   public void showTips(String message, int color, int duration, int extra) {
      if (this.commonTipsHost == null) {
         throw new RuntimeException("Host not implements ICommonTips");
      } else {
         this.commonTipsHost.showTips(message, color, duration, extra);
      }
   }

   public void showTipsFromRes(@StringRes int resId) {
      // Uses a fixed color, a duration of 3000 and extra 0.
      this.showTips(this.getString(resId), -1728053248, 3000, 0);
   }

   /**
    * Clears any earlier result data so only the code is delivered.
    */
   public void setResult(int resultCode) {
      synchronized(this) {
         this.mResultCode = resultCode;
         this.mResultData = null;
      }
   }

   public void setResultWithData(int resultCode, Bundle resultData) {
      synchronized(this) {
         this.mResultCode = resultCode;
         this.mResultData = resultData;
      }
   }

   /**
    * Posting to the main looper lets the caller's current work, such as a key handler, finish
    * before the fragment is removed.
    */
   public void finishMaybeDeferred(boolean deferred) {
      if (deferred) {
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
               FuFragment.this.finishNow();
            }
         });
      } else {
         this.finishNow();
      }

   }

   public void finish() {
      this.finishMaybeDeferred(true);
   }

   /**
    * onFragmentInvisible runs first in every case. With state saved, only a pending finish is
    * recorded, holding the class name that onFragmentVisible compares later. Otherwise the pop
    * uses the manager that holds this fragment: the activity's manager for a root, the parent's
    * child manager for a child.
    */
   protected void finishNow() {
      FragmentManager manager = null;
      this.onFragmentInvisible((FuFragment)null);
      if (this.stateSaved) {
         CoreManager.getInstance().getFragmentStateStore().putPendingFinish(this.fragmentId, this.getClass().toString());
      } else {
         if (this.getParentFragment() == null) {
            if (this.getActivity() != null) {
               manager = this.getActivity().getSupportFragmentManager();
            }
         } else {
            manager = this.getParentFragment().getChildFragmentManager();
         }

         if (manager == null) {
            Logger.e("FuFragment", "try to finish fragment, but fragment manager is null");
            return;
         }

         if (this.getActivity() == null) {
            Logger.e("FuFragment", "try to finish fragment, but activity is null");
            return;
         }

         manager.popBackStack();
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
               if (FuFragment.this.parentListener != null) {
                  FuFragment.this.parentListener.onFuFragmentChildDetach();
               }

            }
         });
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
               // A result is sent only when a request code was stored, that is, when the fragment
               // was started through startFragmentForResult.
               if (FuFragment.this.resultListener != null && FuFragment.this.getArguments() != null && FuFragment.this.getArguments().get("fufragment:reqcode") != null) {
                  int requestCode = FuFragment.this.getArguments().getInt("fufragment:reqcode");
                  FuFragment.this.resultListener.onFragmentResult(requestCode, FuFragment.this.mResultCode, FuFragment.this.getArguments(), FuFragment.this.mResultData);
               }

            }
         });
      }

   }

   /**
    * Sends the result to the FuChildFragment registered under the request code, then removes the
    * entry so a repeated result for that code is ignored.
    */
   @Override
   @CallSuper
   public void onFragmentResult(int requestCode, int resultCode, Bundle arguments, Bundle resultData) {
      Logger.d("FuFragment", "onFragmentResult, reqCode: %d, result: %d", requestCode, resultCode);
      FuChildFragment fragment = this.childFragments.get(requestCode);
      if (fragment != null) {
         fragment.onFragmentResult(requestCode, resultCode, arguments, resultData);
         this.childFragments.remove(requestCode);
      }

   }

   /**
    * Clearing resumed makes postOrRun queue work, and stateSaved makes finishNow defer and
    * isVisibleInScreen return false until onResume.
    */
   @Override
   @CallSuper
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("fufragment:id", this.fragmentId);
      outState.putInt("fufragment:state", this.fragmentState);
      outState.putBoolean("fufragment:inscreen", this.inScreen);
      Logger.d("FuFragment", "onSaveInstanceState %s, state: %d", this.fragmentId, this.fragmentState);
      this.resumed = false;
      this.stateSaved = true;
   }

   /**
    * Returns -1 when no request code was stored.
    */
   protected int getRequestCode() {
      return this.getArguments() != null && this.getArguments().get("fufragment:reqcode") != null ? this.getArguments().getInt("fufragment:reqcode") : -1;
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      super.startActivityForResult(intent, requestCode);
   }

   /**
    * Returns null for a null view instead of throwing.
    */
   protected <T extends View> T findViewByIdSafe(View view, @IdRes int id) {
      return view == null ? null : view.findViewById(id);
   }

   /**
    * Overlay children return true so a FullScreenFragment host keeps its content shown underneath
    * them.
    */
   protected boolean isOverlayFragment() {
      return false;
   }

   /**
    * Rebuilds a queued fragment from its stored class and arguments and starts it; a missing class
    * or failed instantiation starts nothing. startFragment may queue it again if this fragment is
    * no longer visible when it runs.
    */
   class PendingFragmentStarter implements Runnable {
      Bundle pendingArguments;

      public PendingFragmentStarter(Bundle pendingArguments) {
         this.pendingArguments = pendingArguments;
      }

      @Override
      public void run() {
         Class fragmentClass = (Class)this.pendingArguments.getSerializable(FragmentConstants.KEY_FRAGMENT_CLASS);
         Bundle arguments = this.pendingArguments.getBundle(FragmentConstants.KEY_FRAGMENT_ARGS);
         if (fragmentClass != null) {
            Fragment fragment = null;

            try {
               fragment = (Fragment)fragmentClass.newInstance();
            } catch (Exception exception) {
               Logger.e("FuFragment", "start pending fragment failed, " + exception.getMessage());
            }

            if (fragment != null) {
               fragment.setArguments(arguments);
               FuFragment.this.startFragment(fragment);
            }
         }

      }
   }
}
