package di.factories;

import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass records List<? extends AlnotixItem> in its generic superclass, where erasure keeps
 * it.
 */
public final class AlnotixListType extends TypeToken<List<? extends AlnotixItem>> {}
