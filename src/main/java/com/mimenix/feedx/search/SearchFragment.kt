/*
 * Runs a search screen with a text input, a history list filled from the view model's state, and a
 * tab pager fragment shown over the search container once a search starts. Confirming on the
 * keyboard reports an event and adds the keyword to history. Two state subscriptions carry the
 * result back: one fills the history list, the other sets the input text and creates the tab
 * fragment. Back presses and activity results are passed to the tab fragment whenever one exists.
 */
package com.mimenix.feedx.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedConfig
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.util.click
import com.mimenix.feedx.util.showToast
import com.mimenix.infrastructure.extensions.runDelayed
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.infrastructure.util.KeyboardUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : BaseContentFragment(), JediView, FmProvider, FeedInjectable {

  // Must be injected before searchViewModel is first read, because DJ returns this lateinit field
  // and reading it unset throws.
  @Inject
  lateinit var viewModelFactory: FeedViewModelFactory

  // Obtained from the fragment's factory under the class name key; the state is kept as it is.
  private val searchViewModel by lifecycleAwareLazy(this, { SearchViewModel::class.java.name }) {
    val model = ViewModelProviders.of(this, DJ())
      .get(SearchViewModel::class.java.name, SearchViewModel::class.java)
    model.Dp().x(SearchViewModel::class.java)?.b(model)
    model.initialize { this }
    model
  }

  private val historyAdapter by lazy {
    HistoryAdapter(this)
  }

  private var tabFragment: SearchTabViewPagerFragment? = null

  // Supplies the injected factory that the view model lookup in searchViewModel is built with.
  override fun DJ(): ViewModelProvider.Factory = viewModelFactory

  override fun getLayoutId(): Int {
    return R.layout.fragment_search
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view.context)
    bindViewModel()

    // The 200 ms delay lets the view settle before the keyboard opens. The input and the activity
    // are checked again because the view may be gone or the activity finishing by then.
    runDelayed(200) {
      if (input != null && activity?.isFinishing == false) {
        KeyboardUtil.showKeyboard(input, InputMethodManager.SHOW_IMPLICIT, true)
      }
    }
  }

  override fun onBackPressed(): Boolean {
    return tabFragment?.onBackPressed() == true || super.onBackPressed()
  }

  private fun initView(context: Context) {
    historyListView.adapter = historyAdapter
    historyListView.layoutManager = LinearLayoutManager(context)

    // Every down touch in the container closes the keyboard and drops input focus; other actions
    // are ignored.
    searchContainer.setOnDispatchTouchEvent {
      when (it?.action) {
        MotionEvent.ACTION_DOWN -> {
          KeyboardUtil.hideKeyboard(input)
          input.clearFocus()
        }
        else -> Unit
      }
      false
    }

    input.setOnEditorActionListener { textView, actionId, _ ->
      val retVal: Boolean

      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          // An empty field falls back to the hint set below, so pressing search on an empty input
          // with the hot word as hint searches that word and reports it as hot_search.
          val isEmpty = textView.text.isEmpty()
          val keyword = (if (isEmpty) textView.hint
          else textView.text).toString()
          if (keyword.isBlank()) {
            showToast(R.string.search_word_empty)
            // A blank keyword only shows a toast and consumes the action; a valid one returns
            // false so the default editor handling still runs.
            retVal = true
          } else {
            EventReporter.onEvent(
              "click_search_confirm", mapOf(
                "search_keyword" to keyword,
                "enter_from" to if (isEmpty) "hot_search" else "normal_search"
              )
            )
            searchViewModel.addHistory(HistoryWord(word = keyword))
            retVal = false
          }
        }
        else -> retVal = false
      }

      return@setOnEditorActionListener retVal
    }

    // The hint doubles as the keyword used when search is confirmed with no typed text.
    input.hint = FeedConfig.hotSearchWord()
    input.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // The clear button is shown only while the input holds text.
        clear.setVisible(!editable.isNullOrEmpty())
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }
    })

    // Hides any shown tab fragment and empties the input, which also hides this button through the
    // watcher, then reopens the keyboard.
    clear.click {
      tabFragment?.hide()
      input.setText("")
      KeyboardUtil.showKeyboard(input, InputMethodManager.SHOW_IMPLICIT, true)
    }

    cancel.click {
      activity?.finish()
    }
  }

  private fun bindViewModel() {
    searchViewModel.selectSubscribe(SearchState::history) {
      historyAdapter.submitList(it)
    }

    // Runs when either selected property changes; an item flagged by isIllegal is ignored.
    searchViewModel.selectSubscribe(SearchState::historyItem, SearchState::startSearch) { historyItem, startSearch ->
      if (!historyItem.isIllegal()) {
        KeyboardUtil.hideKeyboard(input)
        // Text is only replaced when it differs, which avoids resetting the cursor and firing the
        // watcher for the same word.
        if (input.text.toString() != historyItem.word) {
          input.setText(historyItem.word)
          input.clearFocus()
        }
        if (startSearch.DP()) {
          // A new tab fragment is created on each qualifying change, replacing the stored
          // reference.
          tabFragment = SearchTabViewPagerFragment.create(this@SearchFragment)
          tabFragment?.let { fragment ->
            fragment.show(searchContainer)
          }
        }
      }
    }
  }

  // Forwarded so the tab fragment's children also receive results delivered to this fragment.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    tabFragment?.onActivityResult(requestCode, resultCode, data)
  }

  override fun isRefreshEnabled(): Boolean = false

  companion object {
    /**
     * The provider is passed through setFmProvider instead of a constructor, so fragments are
     * built only through this factory.
     */
    fun newInstance(fmProvider: FmProvider): SearchFragment {
      val fragment = SearchFragment()
      fragment.setFmProvider(fmProvider)
      return fragment
    }
  }
}
