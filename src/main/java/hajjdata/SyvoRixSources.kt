package hajjdata

// The Hajj and Umrah data holders the screen factory hands out; the lists themselves are read by
// SyvoRixViewModel's repository.
class SyvoRixRepository

class SyvoRixDataSource
