// Stand-in for the IM core's (jd.cdyjy.jimcore) upload answer: the path of the uploaded file.
package jd.cdyjy.jimcore.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IepBitmapUpload {
    @SerializedName("path")
    @Expose
    public String path;
}
