# Start command: launches the app under Robolectric from SplashActivity with the stub servers up (src/test/java/com/garralia/octopus/AppLauncher.java) and prints each screen.
set -e
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
