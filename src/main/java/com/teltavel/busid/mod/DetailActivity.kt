/*
 * Shows one item passed in the intent under "item" and lets the user download its file into a
 * folder under the public Downloads directory. The preview image and the download use the same URL
 * shape, built from BuildConfig.url plus an id: the image id for the preview and the mod id for
 * the file. The inner DownloadModFile task drives the download. onPreExecute locks the UI,
 * doInBackground streams the bytes to disk and returns null or an error text, and onPostExecute
 * unlocks the UI, shows a toast and calls showAds. Leaving through Back or the home arrow also
 * calls showAds.
 */
package com.teltavel.busid.mod

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.teltavel.busid.mod.databinding.ActivityDetailBinding
import com.teltavel.busid.mod.model.DataItem
import com.teltavel.busid.mod.rest.Utils

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Calendar

class DetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailBinding
    private var dataItem: DataItem? = null
    private lateinit var url: String


    /**
     * Starts out already disposed, so onDestroy can dispose it even when nothing was subscribed.
     */
    private var disposable: Disposable = Disposables.disposed()
    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        dataItem = intent.getParcelableExtra("item")
        // If the extra is missing, dataItem is null and the id part of the URL becomes the text
        // "null".
        url = BuildConfig.url + "uc?export=download&id=" + dataItem?.image


        Glide.with(this)
            .load(url)
            .fitCenter()
            .into(binding.image)

        onClick()

        val frame = binding.frameAds  // the container for banner
        createBanner(frame,binding.frameApplovin)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onClick() {

        binding.btnDownload.setOnClickListener {
            val folderDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + resources.getString(R.string.app_name_dir)
            val folder = File(folderDir)

            // mkdir creates only this last folder level and returns false without throwing if it
            // cannot.
            if (folder.exists() != true) {
                folder.mkdir()
            }

            // A fresh task is needed on each click because an AsyncTask instance can execute only
            // once. Clicks made while a download runs are blocked because onPreExecute disables
            // the button.
            DownloadModFile().execute(dataItem)

        }

    }

    /**
     * Called only from the task's main-thread callbacks, with true before the download and false
     * after it.
     */
    private fun showLoading(state: Boolean) {
        if (state) {

            binding.btnDownload.isEnabled = false
            binding.cardprogress.visibility = View.VISIBLE

        } else {
            binding.btnDownload.isEnabled = true
            binding.cardprogress.visibility = View.GONE
        }

    }

    /**
     * The class is inner so it can reach showLoading, getDateTime and the activity context, which
     * means it keeps a reference to the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    inner class DownloadModFile(): AsyncTask<DataItem, String, String>() {

        override fun doInBackground(vararg params: DataItem?): String? {

            try {

                val modItem = params[0]
                val url = URL(BuildConfig.url + "uc?export=download&id=" + modItem?.mod)
                val connection = url.openConnection()
                connection.connect()

                val input = BufferedInputStream(url.openStream(), 8192)

                val folderDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + "Mod-BusId-Bus"
                val folder = File(folderDir)

                // For example, an item named "Bus" saved at minute 5, second 7 gets the name
                // "Bus57.bussidmod".
                val file = File(folder, "${modItem?.name}${getDateTime()}.bussidmod")

                if (file.exists()) {
                    file.delete()
                }
                val fos = FileOutputStream(file)
                val data = ByteArray(1024)
                var count = input.read(data)
                while (count != -1) {
                    fos.write(data, 0, count)
                    count = input.read(data)
                }

                fos.flush()
                fos.close()
                input.close()
            } catch (e: Exception) {
                // A failure is logged and its error text returned; null means the file was written.
                Log.e("Error: ", e.message.toString())
                return Utils.handleErrorMessage(e.message)
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showLoading(true)
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            showLoading(false)
            // A null result means the file was written, so the fixed success text is shown.
            // Otherwise the toast shows the error text.
            Toast.makeText(this@DetailActivity, result ?: "Succes download file save on folder Downloads", Toast.LENGTH_LONG).show()

            showAds()


        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The values are not zero-padded, so minute 1, second 23 and minute 12, second 3 both give
     * "123".
     */
    fun getDateTime(): String {
        val c = Calendar.getInstance()
        val minute = c[Calendar.MINUTE]
        val second = c[Calendar.SECOND]
        return (minute).toString() + (second).toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        showAds()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The home arrow is handled like Back, then the call still falls through to the
        // superclass.
        if (item.itemId == android.R.id.home){
            super.onBackPressed()
            showAds()
        }

        return super.onOptionsItemSelected(item)
    }
}
