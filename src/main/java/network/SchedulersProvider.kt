/*
 * Gives every caller one shared transformer that subscribes upstream work on the io scheduler and
 * delivers results on the Android main thread. ioToMain casts that single Any? instance to the
 * caller's type, which works because generic types are erased and the transformer only moves items
 * between threads, never changing them.
 */
package network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulersProvider {
    fun <T> ioToMain(): ObservableTransformer<T, T> {
        return IoMainTransformer.instance as ObservableTransformer<T, T>
    }

    internal class IoMainTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        companion object {
            val instance = IoMainTransformer<Any?, Any?>()
        }

        override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return applySchedulers(upstream) as ObservableSource<Downstream>
        }

        fun applySchedulers(it: Observable<Upstream>): Observable<Upstream> {
            // subscribeOn sets where subscription and upstream work run; observeOn moves the
            // emissions that follow onto the main thread.
            return it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
