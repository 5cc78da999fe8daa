/*
 * Inflates every generated view-binding class under the activity's themed inflater and a
 * FrameLayout parent. The classes are found by listing the compiled package folder on the test
 * classpath. Each failure is reduced to the class name and the innermost cause, and all of them
 * are gathered into one list, so one run reports every broken layout.
 */
package jp.co.lanvavio.ticketpia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * 全てのViewBindingクラスを、フラグメント・アダプターと同じくアクティビティ(AppTheme)の
     * LayoutInflater と親ビューで inflate し、束ねるビューとリソースが揃っていることを確かめる。
     */
    @Test
    fun everyBindingInflatesWithTheAppTheme() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val packageName = "jp.co.lanvavio.ticketpia.databinding"
        // The package is read as a directory of class files; a classpath entry that is not a plain
        // folder would fail to convert to a File here.
        val folder = File(javaClass.classLoader!!.getResource(packageName.replace('.', '/'))!!.toURI())
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("$packageName.${it.removeSuffix(".class")}") }
        // Pins the number of bindings, so adding or removing a layout means moving this count with
        // it.
        assertEquals(81, bindings.size)
        val failures = bindings.mapNotNull { binding ->
            try {
                val inflate = binding.getMethod("inflate", LayoutInflater::class.java,
                    ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // attachToRoot is false: the parent only supplies layout params, and the next
                // assertion checks the root stays detached.
                val result = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                assertTrue(binding.simpleName, result.root.parent == null)
                null
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
