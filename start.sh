#!/usr/bin/env bash
# The start: runs the backend stand-in, then boots the app under Robolectric and plays Unity's part
# (example/StartExample.java). BACKEND_PORT picks the port (8866 by default).
set -eu
cd "$(dirname "$0")"
port=${BACKEND_PORT:-8866}
java stubs/backend/Backend.java "$port" &
backend=$!
trap 'kill $backend' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Pstart -Dbackend.url="http://127.0.0.1:$port/"
