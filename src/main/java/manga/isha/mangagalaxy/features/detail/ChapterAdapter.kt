package manga.isha.mangagalaxy.features.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import manga.isha.mangagalaxy.R
import manga.isha.mangagalaxy.model.Chapter
import manga.isha.mangagalaxy.utils.inflate

/**
 * Binds each Chapter in items to a row and passes the clicked Chapter to clickCallback.
 */
class ChapterAdapter(private val clickCallback: ChapterClickInterface) : RecyclerView.Adapter<ChapterAdapter.MyViewHolder>() {

    var items: MutableList<Chapter> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(parent.inflate(R.layout.view_chapter_item, false))
    }

    override fun getItemCount(): Int {
        return when {
            items.size > 0 -> {
                items.size
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.chapNumber.text = StringBuilder().append("Chapter No. : ").append(item.number).toString()
        holder.name.text = item.title
        // release time is given in Unix seconds
        val unixSeconds = item.releaseTime
        var date: String
        try{
            // longValueExact throws ArithmeticException when the value has a fractional part or
            // does not fit in a Long.
            val seconds = BigDecimal(unixSeconds).longValueExact()
            // Seconds to milliseconds for Date, e.g. 60 becomes 60000.
            val releaseDate = Date(seconds * 1000)
            // The pattern mirrors Date.toString() output, whose day and month names are always
            // English. Any parse failure lands in the catch and shows N/A.
            val sdf = SimpleDateFormat("EEE MMM dd hh:mm:ss Z yyyy", Locale.US)
            val d = sdf.parse(releaseDate.toString())
            // Keeps only the month, a two-digit day and a four-digit year.
            date = SimpleDateFormat("MMM dd, yyyy").format(d)
            holder.relDate.text = StringBuilder().append("Released on : ").append(date).toString()
        }catch (e:Exception){
            date = "N/A"
            holder.relDate.text = StringBuilder().append("Released on : ").append(date).toString()
        }
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{

        var relDate: TextView = view.findViewById(R.id.relDate)
        var chapNumber: TextView = view.findViewById(R.id.chapNumber)
        var name: TextView = view.findViewById(R.id.name)
        var root: View = view.findViewById(R.id.root)


        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Uses the holder's current adapter position, not the position it was bound at. A row
            // without one, while the list is refreshed, ignores the tap.
            if (adapterPosition != RecyclerView.NO_POSITION)
                clickCallback.onItemClick(items[adapterPosition])
        }
    }
}
