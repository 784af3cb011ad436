/*
 * Holds the single navigation action leaving this screen: VeriEkleGecis returns an
 * ActionOnlyNavDirections to R.id.Veri_ekle_gecis that carries no arguments.
 */
package com.cyroza.robot;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class Mesaj_duzenle_FragmentDirections {
  private Mesaj_duzenle_FragmentDirections() {
  }

  @NonNull

  public static NavDirections VeriEkleGecis() {
    return new ActionOnlyNavDirections(R.id.Veri_ekle_gecis);
  }
}
