/*
 * A singleton-scoped Dagger component whose two inject overloads fill the @Inject fields of
 * AssistClientController and AssistClientViewModel.
 */
package com.draletro.beauty.assist.mc

import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import dagger.Component
import javax.inject.Singleton

/**
 * 负责 inject Controller
 */
@Singleton
@Component
interface AssistCameraComponent{

    fun inject(controller: AssistClientController)

    fun inject(viewModel: AssistClientViewModel)

}
