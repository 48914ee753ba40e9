package app.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import app.activityresult.ActivityResult
import app.viewmodel.ViewModel
import com.alroro.app.BR
import io.reactivex.subjects.PublishSubject

/**
 * Screen that inflates its layout through data binding and binds the view model it creates.
 */
abstract class BindingActivity<VM : ViewModel, VDB : ViewDataBinding> : AppCompatActivity() {
    abstract val layoutId: Int

    abstract fun createViewModel(): VM?

    lateinit var viewModel: VM

    lateinit var binding: VDB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        createViewModel()?.let { viewModel = it }
        if (this::viewModel.isInitialized) {
            binding.setVariable(BR.viewModel, viewModel)
            (viewModel as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
        }
        binding.lifecycleOwner = this
    }

    /** Results of the activities this screen starts, for whoever waits on a request code. */
    val activityResults: PublishSubject<ActivityResult> = PublishSubject.create()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResults.onNext(ActivityResult(requestCode, resultCode, data))
    }
}
