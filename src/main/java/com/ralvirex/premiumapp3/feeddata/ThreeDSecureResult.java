/*
 * Holds the three strings of a 3-D Secure step, which are the PaReq, the ACS URL and a post page.
 * Gson fills them from the JSON keys named in the annotations, and the object travels between
 * Android components as a Parcelable. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. Equality and the hash both cover all three fields, and nulls
 * are allowed in each.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;

public class ThreeDSecureResult implements Parcelable {

  @SerializedName("PaReq")
  private String paReq;

  @SerializedName("AcsUrl")
  private String acsUrl;

  /**
   * The field binds to this exact key, so renaming the key breaks deserialization even if the
   * field name stays.
   */
  @SerializedName("ThreeDSecurePostPge")
  private String threeDSecurePostPage;

  /**
   * Leaves all three fields null until the setters or Gson assign them.
   */
  public ThreeDSecureResult() {
  }

  /**
   * The read order paReq, acsUrl, threeDSecurePostPage must match writeToParcel, or the values
   * land in the wrong fields.
   */
  public ThreeDSecureResult(Parcel in) {
    paReq = in.readString();
    acsUrl = in.readString();
    threeDSecurePostPage = in.readString();
  }

  public String getPaReq() {
    return paReq;
  }

  public void setPaReq(String paReq) {
    this.paReq = paReq;
  }

  public String getAcsUrl() {
    return acsUrl;
  }

  public void setAcsUrl(String acsUrl) {
    this.acsUrl = acsUrl;
  }

  public String getThreeDSecurePostPage() {
    return threeDSecurePostPage;
  }

  public void setThreeDSecurePostPage(String threeDSecurePostPage) {
    this.threeDSecurePostPage = threeDSecurePostPage;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ThreeDSecureResult that = (ThreeDSecureResult) o;
    return ObjectsCompat.equals(paReq, that.paReq) &&
            ObjectsCompat.equals(acsUrl, that.acsUrl) &&
            ObjectsCompat.equals(threeDSecurePostPage, that.threeDSecurePostPage);
  }

  @Override
  public int hashCode() {
    return ObjectsCompat.hash(paReq, acsUrl, threeDSecurePostPage);
  }

  @Override
  public int describeContents() {
    // Zero because only strings are written, with no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(paReq);
    dest.writeString(acsUrl);
    dest.writeString(threeDSecurePostPage);
  }

  public static final Parcelable.Creator<ThreeDSecureResult> CREATOR
          = new Parcelable.ClassLoaderCreator<ThreeDSecureResult>() {

    @Override
    public ThreeDSecureResult createFromParcel(Parcel source, ClassLoader loader) {
      return createFromParcel(source);
    }

    @Override
    public ThreeDSecureResult createFromParcel(Parcel source) {
      return new ThreeDSecureResult(source);
    }

    @Override
    public ThreeDSecureResult[] newArray(int size) {
      return new ThreeDSecureResult[size];
    }
  };
}
