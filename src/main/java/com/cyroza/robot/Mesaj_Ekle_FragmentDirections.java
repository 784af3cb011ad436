/*
 * Static factory for the Veri_ekle_gecis navigation action as argument-free NavDirections; the
 * private constructor blocks instantiation.
 */
package com.cyroza.robot;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class Mesaj_Ekle_FragmentDirections {
  private Mesaj_Ekle_FragmentDirections() {
  }

  @NonNull
  public static NavDirections VeriEkleGecis() {
    return new ActionOnlyNavDirections(R.id.Veri_ekle_gecis);
  }
}
