/*
 * Builds the navigation action from this screen to the edit destination, carrying one required
 * SoruCevap_Modul under the key "SoruCevap". The static factory creates the action. NavController
 * then reads getActionId and getArguments from it, and getArguments packs the stored object into a
 * Bundle. equals and hashCode compare the action id and the argument, so two actions holding equal
 * rows count as equal.
 */
package com.cyroza.robot;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class Veri_Ekle_FragmentDirections {
  /**
   * The private constructor leaves the static factory below as the only entry point.
   */
  private Veri_Ekle_FragmentDirections() {
  }

  @NonNull
  public static MesajDuzenleFragment mesajDuzenleFragment(@NonNull SoruCevap_Modul SoruCevap) {
    return new MesajDuzenleFragment(SoruCevap);
  }

  public static class MesajDuzenleFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MesajDuzenleFragment(@NonNull SoruCevap_Modul SoruCevap) {
      // Null is rejected at construction, and the setter repeats the check. An action built here
      // therefore always holds a row, and getSoruCevap returns it.
      if (SoruCevap == null) {
        throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SoruCevap", SoruCevap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MesajDuzenleFragment setSoruCevap(@NonNull SoruCevap_Modul SoruCevap) {
      if (SoruCevap == null) {
        throw new IllegalArgumentException("Argument \"SoruCevap\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SoruCevap", SoruCevap);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("SoruCevap")) {
        SoruCevap_Modul SoruCevap = (SoruCevap_Modul) arguments.get("SoruCevap");
        // The Bundle entry type follows the model class. Parcelable is tried first, then
        // Serializable. A class that is neither makes this throw UnsupportedOperationException
        // when navigation reads the arguments. A null value would take the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(SoruCevap_Modul.class) || SoruCevap == null) {
          __outBundle.putParcelable("SoruCevap", (Parcelable) Parcelable.class.cast(SoruCevap));
        } else if (Serializable.class.isAssignableFrom(SoruCevap_Modul.class)) {
          __outBundle.putSerializable("SoruCevap", (Serializable) Serializable.class.cast(SoruCevap));
        } else {
          throw new UnsupportedOperationException(SoruCevap_Modul.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SoruCevap_Modul getSoruCevap() {
      return (SoruCevap_Modul) arguments.get("SoruCevap");
    }

    @Override
    public int getActionId() {
      return R.id.mesaj_duzenle_fragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MesajDuzenleFragment that = (MesajDuzenleFragment) object;
      // Two actions differ if only one holds the argument, then if the held rows are unequal by
      // SoruCevap_Modul.equals, then if the action ids differ.
      if (arguments.containsKey("SoruCevap") != that.arguments.containsKey("SoruCevap")) {
        return false;
      }
      if (getSoruCevap() != null ? !getSoruCevap().equals(that.getSoruCevap()) : that.getSoruCevap() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines with the usual multiplier 31. For a row hash h and action id a, the result is 31
      // * (31 + h) + a, and a null row counts as 0.
      result = 31 * result + (getSoruCevap() != null ? getSoruCevap().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MesajDuzenleFragment(actionId=" + getActionId() + "){"
          + "SoruCevap=" + getSoruCevap()
          + "}";
    }
  }
}
