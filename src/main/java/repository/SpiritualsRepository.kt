package repository

import com.google.gson.Gson

// Parses asset spirituals/spirituals.json for SpiritualsViewModel
class SpiritualsRepository {
    val gson = Gson()
}
